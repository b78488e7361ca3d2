/*
 * Builds each requested ViewModel reflectively through its public no-argument constructor, for use
 * with ViewModelProvider.
 */
package com.norsadex.palm.meow.lib_base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(clazz: Class<T>): T {
        // 返回一个新的 ViewModel 实例
        return clazz.newInstance()
    }
}
