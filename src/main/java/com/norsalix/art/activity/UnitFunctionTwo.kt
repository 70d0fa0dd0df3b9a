/*
 * Function object that takes nothing and does nothing when invoked.
 */
package com.norsalix.art.activity

object UnitFunctionTwo : () -> Unit {
    override fun invoke() {
    }
}
