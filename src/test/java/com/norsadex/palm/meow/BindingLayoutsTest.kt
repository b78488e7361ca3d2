/*
 * Finds every generated ViewBinding class by listing the compiled databinding package directories
 * of three modules on the test classpath. It inflates each class through its static
 * inflate(LayoutInflater) and walks the public instance fields of the result, recursing into
 * nested bindings. Failures are collected per class rather than thrown at the first one, so one
 * run reports every broken layout together.
 */
package com.norsadex.palm.meow

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every ViewBinding class in the build inflates its layout, and every field holds a view of the declared class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * Only these three modules are scanned; binding packages in any other module are not checked.
     */
    private val packages = listOf("lib_main", "lib_base", "lib_common")
        .map { "com.norsadex.palm.meow.$it.databinding" }

    /**
     * Only "file" URLs are listed, so bindings packed inside a jar are skipped. Names containing
     * '$' are nested classes and are dropped, and distinct() removes a class found through two
     * classpath roots.
     */
    private fun bindingClasses(): List<Class<*>> = packages.flatMap { pkg ->
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
    }.distinct()

    @Test
    fun everyBindingInflatesWithItsDeclaredViews() {
        // The layouts are inflated under AppTheme so that theme attributes they reference can
        // resolve.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.norsadex.palm.meow.res.R.style.AppTheme
        )
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        // Guards against a pass that checked nothing because the scan found no directories.
        assertTrue("no binding classes found", classes.isNotEmpty())
        val failures = mutableListOf<String>()
        for (cls in classes) {
            try {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as ViewBinding
                checkFields(cls, binding)
            } catch (e: Throwable) {
                // Reflection wraps anything thrown by inflate in InvocationTargetException;
                // unwrapping it reports the layout's own error.
                val cause = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                failures += "${cls.simpleName}: $cause"
            }
        }
        // The joined failures are the assertion message, so a failing run prints every class with
        // its cause.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /**
     * Recurses into fields that are themselves bindings, as included layouts are.
     */
    private fun checkFields(cls: Class<*>, binding: ViewBinding) {
        assertNotNull(binding.root)
        cls.declaredFields
            .filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
            .forEach { field ->
                val value = field.get(binding)
                assertNotNull("${cls.simpleName}.${field.name} is null", value)
                // Compares exact classes, so a view whose class is a subclass of the declared
                // field type fails here.
                assertEquals("${cls.simpleName}.${field.name}", field.type, value!!.javaClass)
                if (value is ViewBinding) checkFields(value.javaClass, value)
                else assertTrue(value is View)
            }
    }
}
