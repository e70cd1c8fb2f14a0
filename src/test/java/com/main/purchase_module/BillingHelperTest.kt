/*
 * Robolectric tests of purchase restore and of the stored premium flag. The billing test works
 * against a BillingClient with test hooks, which are reset after each test so owned purchases do
 * not carry over. The database test builds its own in-memory Room database and closes it at the
 * end.
 */
package com.main.purchase_module

import android.app.Application
import androidx.room.Room
import com.android.billingclient.api.BillingClient
import com.main.database.AppDatabase
import com.main.database.Prem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingHelperTest {

    @After
    fun tearDown() = BillingClient.resetForTest()

    @Test
    fun restoreAndCheckFollowOwnedPurchases() {
        val helper = BillingHelper(RuntimeEnvironment.getApplication(), listOf("forever"), listOf("year"))
        val states = mutableListOf<RestoreState>()
        val checks = mutableListOf<Boolean>()
        // With nothing owned, restore reports Failed, and the check callback reports false once it
        // is set. The products state keeps its default value.
        helper.restorePurchases { states += it }
        helper.setCheckPurchasedCallback { checks += it }
        assertEquals(listOf(RestoreState.Failed), states)
        assertEquals(listOf(false), checks)
        assertEquals(Product(), helper.productsStateFlow.value)

        // Once one subscription purchase is owned, a second restore reports Success.
        BillingClient.addOwnedPurchaseForTest("year", BillingClient.ProductType.SUBS)
        helper.restorePurchases { states += it }
        assertEquals(RestoreState.Success, states.last())
    }

    @Test
    fun premiumIsOneRowThatEachWriteReplaces() = runBlocking(Dispatchers.IO) {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.premDao()
        assertNull(dao.getPrem())
        // updatePrem replaces the single row rather than adding one, so getPrem reads back
        // whichever value was written last.
        dao.updatePrem(Prem(prIdNeeded = false))
        assertEquals(false, dao.getPrem()!!.prIdNeeded)
        dao.updatePrem(Prem(prIdNeeded = true))
        assertEquals(true, dao.getPrem()!!.prIdNeeded)
        db.close()
    }
}
