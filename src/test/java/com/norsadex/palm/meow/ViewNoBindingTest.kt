/*
 * Inflates ViewNoBinding under AppTheme and checks that its ivNot field carries lib_base's
 * R.id.iv_not and is the same view findViewById returns from the root.
 */
package com.norsadex.palm.meow

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.databinding.ViewNoBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewNoBindingTest {
    @Test
    fun inflatesWithCommittedIds() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.norsadex.palm.meow.res.R.style.AppTheme)
        val binding = ViewNoBinding.inflate(LayoutInflater.from(context))
        assertEquals(com.norsadex.palm.meow.lib_base.R.id.iv_not, binding.ivNot.id)
        // Getting back the same instance shows the field was bound from this inflated tree.
        assertEquals(binding.ivNot, binding.root.findViewById(com.norsadex.palm.meow.lib_base.R.id.iv_not))
    }
}
