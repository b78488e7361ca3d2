/*
 * Declares no members of its own, so all behaviour comes from BaseViewModel.
 */
package com.norsadex.palm.meow.lib_main.home.logic

import com.norsadex.palm.meow.lib_base.base.BaseViewModel

class HomeLogic: BaseViewModel()
