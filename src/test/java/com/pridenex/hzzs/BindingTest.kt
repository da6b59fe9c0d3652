/*
 * Checks under Robolectric that the generated bindings for the mine and ratio fragment layouts
 * give the same view objects through inflate and through bind as a findViewById on the root. It
 * also checks that throttleClick drops a tap that comes straight after another. The helper reads
 * the binding's View-typed fields by reflection, turns each field name into a resource id, and
 * compares identities, so a wrong id mapping or a copied view fails.
 */
package com.pridenex.hzzs

import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import com.pridenex.hzzs.base.throttleClick
import com.pridenex.hzzs.databinding.FragmentMineBinding
import com.pridenex.hzzs.databinding.FragmentRatioBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private val inflater get() = LayoutInflater.from(app)

    /** Each public View field of [binding] is the root's view of the id its name comes from. */
    private fun assertFieldsAreTheLayoutsViews(binding: ViewDataBinding, count: Int) {
        assertTrue(binding.root is NestedScrollView)
        // Fields are read from the superclass of the runtime binding object, and only View-typed
        // ones count, so count must match that set exactly or the test fails before any view is
        // compared.
        val fields = binding.javaClass.superclass.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }
        assertEquals(count, fields.size)
        for (field in fields) {
            // Example: tvFpsValue becomes tv_Fps_Value and then tv_fps_value, and layoutGame3
            // becomes layout_game_3; a name containing 169 comes out as _169 and is then rewritten
            // to _16_9.
            val snake = field.name.replace(Regex("([a-z])([A-Z0-9])"), "$1_$2").lowercase()
                .replace("169", "16_9")
            // The raw field name is tried before the snake form; getIdentifier returns 0 for an
            // unknown name, so if neither form resolves, first throws NoSuchElementException and
            // the test fails.
            val id = listOf(field.name, snake).map { app.resources.getIdentifier(it, "id", app.packageName) }.first { it != 0 }
            // assertSame compares identity, not equality, and uses the field name as the failure
            // message so the broken field is named.
            assertSame(field.name, binding.root.findViewById(id), field.get(binding))
        }
    }

    @Test
    fun mineBindingInflatesAndBinds() {
        val inflated = FragmentMineBinding.inflate(inflater)
        assertFieldsAreTheLayoutsViews(inflated, 15)
        val view = inflater.inflate(R.layout.fragment_mine, null)
        assertFieldsAreTheLayoutsViews(FragmentMineBinding.bind(view), 15)
    }

    @Test
    fun ratioBindingInflatesAndBinds() {
        assertFieldsAreTheLayoutsViews(FragmentRatioBinding.inflate(inflater), 16)
        val view = inflater.inflate(R.layout.fragment_ratio, null)
        assertFieldsAreTheLayoutsViews(FragmentRatioBinding.bind(view), 16)
        // Binding the mine layout's root as a ratio binding is expected to throw, because the
        // ratio views cannot be found in it.
        assertThrows(IllegalArgumentException::class.java) { FragmentRatioBinding.bind(inflater.inflate(R.layout.fragment_mine, null)) }
    }

    @Test
    fun throttleClickDropsRepeatTapsWithinItsInterval() {
        var clicks = 0
        val view = View(app).apply { throttleClick { clicks++ } }
        // Two taps in a row must count once, and a third tap after idle(500) must count again,
        // which bounds the throttle interval from both sides.
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        idle(500)
        view.performClick()
        assertEquals(2, clicks)
    }
}
