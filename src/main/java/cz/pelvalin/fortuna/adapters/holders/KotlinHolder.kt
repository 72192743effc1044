/*
 * Base Epoxy holder that stores the item view when bindView runs and gives subclasses property
 * delegates that find child views by id. Each view is looked up on first access and then cached
 * for that holder instance. Subclass properties declared with bind or bindOptional are valid only
 * after bindView has set view.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base holder which keeps the item view and resolves bound views lazily on first access.
 */
abstract class KotlinHolder : EpoxyHolder() {

    /**
     * Set in bindView and read by every delegate, so touching a bound property before then throws.
     */
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * A missing view fails on first access, with the id and the property name in the message.
     */
    protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinHolder, V> {
        return LazyViewDelegate { holder, prop ->
            holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        }
    }

    protected fun <V : View> bindOptional(@IdRes id: Int): ReadOnlyProperty<KotlinHolder, V?> {
        // A missing view yields null, and that null is cached like any other result.
        return LazyViewDelegate { holder, _ -> holder.view.findViewById<V>(id) }
    }

    private class LazyViewDelegate<V>(
        private val initializer: (KotlinHolder, KProperty<*>) -> V
    ) : ReadOnlyProperty<KotlinHolder, V> {

        private object UninitializedValue

        /**
         * The sentinel separates "not looked up yet" from a cached null, so the lookup for an
         * optional view runs only once.
         */
        private var value: Any? = UninitializedValue

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: KotlinHolder, property: KProperty<*>): V {
            if (value == UninitializedValue) {
                value = initializer(thisRef, property)
            }
            return value as V
        }
    }
}
