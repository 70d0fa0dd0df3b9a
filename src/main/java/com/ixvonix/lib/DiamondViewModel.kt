package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's diamonds, kept in "prefDiamondCount". Checks never change the count; spend and the
 * add calls do, and every change is published on diamondCount.
 */
class DiamondViewModel(application: Application) : AndroidViewModel(application) {
    /** One count for every instance, so a spend on one page shows on each page's counter. */
    private val count = shared.apply { value = read() }

    val diamondCount: LiveData<Int> get() = count
    val diamonds: LiveData<Int> get() = count
    val diamondEvent: LiveData<Int> get() = count

    private fun read(): Int = PreferenceHelper.getInt(getApplication(), 0, PREF_KEY)

    private fun write(value: Int) {
        PreferenceHelper.putInt(getApplication(), value, PREF_KEY)
        count.postValue(value)
    }

    fun hasEnough(price: Int): Boolean = read() >= price
    fun canAfford(price: Int): Boolean = hasEnough(price)
    fun hasEnoughDiamonds(price: Int): Boolean = hasEnough(price)

    /** Whether price can be paid; the payment itself is made once the user confirms. */
    fun takeResIfSufficient(price: Int): Boolean = hasEnough(price)

    /** Pays price when there are enough diamonds; false leaves the count as it was. */
    @Synchronized
    fun spend(price: Int): Boolean {
        val current = read()
        if (current < price) {
            return false
        }
        write(current - price)
        return true
    }

    @Synchronized
    fun addDiamonds(amount: Int) {
        write(read() + amount)
    }

    fun add(amount: Int) = addDiamonds(amount)

    companion object {
        const val PREF_KEY = "prefDiamondCount"
        private val shared = MutableLiveData<Int>()
    }
}
