/*
 * Collects the view-binding classes by listing this package's directory on the classpath. The test
 * then calls each class's static inflate by reflection through a cloned inflater whose factory
 * swaps in a plain FragmentContainerView. It measures and lays out each root and gathers every
 * failure, so one run reports all broken bindings rather than stopping at the first.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.sybero.vpn.master.save.browser.fast.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates the layout of every binding class of the app that is compiled, through its binding, under
 * MainTheme. A view a binding looks up that is missing, or of another type, makes bind throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        val pkg = BindingsInflateTest::class.java.`package`!!.name
        // getResources can return several directories for one package, such as main and test
        // outputs, so the first holding a *Binding.class file is used. File(URI) requires a file:
        // URL; a jar entry would throw.
        val dir = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .map { File(it.toURI()) }
            .first { d -> d.listFiles()?.any { it.name.endsWith("Binding.class") } == true }
        // Dropping names with '$' skips nested and synthetic classes, and the ViewBinding check
        // skips this test and other classes. Sorting keeps the failure list in a stable order.
        return dir.listFiles()!!
            .filter { it.name.endsWith(".class") && '$' !in it.name }
            .map { Class.forName(pkg + "." + it.name.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .sortedBy { it.simpleName }
    }

    /**
     * The NavHostFragment that activity_main names needs a FragmentActivity, and it would start the
     * app's navigation. Here that container is made plain, with its id, so only the views and their
     * types are checked.
     */
    private val plainFragmentContainer = object : LayoutInflater.Factory2 {
        // Returning null for every other tag lets the inflater create those views itself.
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
            if (name == FragmentContainerView::class.java.name) {
                FragmentContainerView(context).apply {
                    // The android:id attribute is kept, so the binding's lookup by id still finds
                    // the container; NO_ID when the tag has none.
                    id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID)
                }
            } else {
                null
            }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)
        // A LayoutInflater accepts factory2 only once, so a clone gets the factory and the shared
        // inflater stays unchanged.
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
            factory2 = plainFragmentContainer
        }
        val classes = bindingClasses()
        // A floor of 25 keeps the test from passing when discovery picks the wrong directory and
        // finds few or no classes.
        assertTrue("no binding classes found", classes.size >= 25)

        val failures = mutableListOf<String>()
        for (cls in classes) {
            // javaPrimitiveType gives the primitive boolean that the generated
            // inflate(LayoutInflater, ViewGroup, boolean) declares; the boxed class would not
            // match.
            val inflate = cls.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            try {
                val parent = FrameLayout(context)
                // Attaching to a FrameLayout gives the root real layout params, so measuring
                // follows the XML sizes.
                val binding = inflate.invoke(null, inflater, parent, true) as ViewBinding
                val root: View = binding.root
                // Exactly 1080 wide and at most 1920 tall; layout then uses whatever size the root
                // measured.
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
                )
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                // Running posted tasks inside the try makes errors from them count as this
                // binding's failure.
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: InvocationTargetException) {
                // Method.invoke wraps what inflate threw, so the wrapped exception is reported
                // instead.
                failures += "${cls.simpleName}: ${e.targetException}"
            } catch (e: Exception) {
                failures += "${cls.simpleName}: $e"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    private companion object {
        /**
         * Namespace used to read the android:id attribute in the factory.
         */
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
