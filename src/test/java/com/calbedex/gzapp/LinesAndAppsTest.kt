/*
 * Checks line choice and per-app routing with Robolectric, reading results back through
 * StandInProbe and the static InstalledApps list. start records every controller so drain can
 * pause, stop and destroy them in reverse order. The app tests first install launchable packages
 * in the shadow package manager. SuspendBlock 22 then lists them into InstalledApps, and
 * SelectAppsActivity toggles them. Finally MainActivity is started, and its start applies the
 * selection as the filter mode and app list that StandInProbe reports.
 */
package com.calbedex.gzapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import gzlib.StandInProbe
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppUtils
import unnamed.InstalledApps
import unnamed.SnackbarState
import unnamed.SuspendBlock

/** G. Lines and apps (J11, J13) against the gzlib stand-in. */
@RunWith(RobolectricTestRunner::class)
class LinesAndAppsTest {
    @Before
    fun resetStatics() {
        // Chinese is pinned because the lines are found and checked by their Chinese labels.
        AppUtils.languageCode = "cn"
        AccountViewModel.appSelectionOpened = false
        // Clearing the static list keeps one test's installed apps out of the next.
        InstalledApps.apps = emptyList()
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
    }

    /**
     * Controllers of every screen this test started, in start order.
     */
    private val started = mutableListOf<ActivityController<*>>()

    private fun <A : Activity> start(type: Class<A>): A =
        Robolectric.buildActivity(type).setup().also { started += it; ComposeTestSupport.idle() }.get()

    /** Ends the screens (and their timers) so no Compose dispatch is left pending for the next test. */
    @After
    fun drain() {
        // Reverse order ends the screen started last first.
        started.asReversed().forEach { it.pause().stop().destroy() }
        ComposeTestSupport.idle()
    }

    /** J11: the chosen line becomes the library's current line, and home reads its name from it. */
    @Test
    fun chosenLineBecomesCurrentAndHomeShowsIt() {
        StandInProbe.signInAccount("", "", "")
        val lines = start(LineActivity::class.java)
        assertTrue(ComposeTestSupport.hasText(lines, "香港"))
        // The click makes the line current at once and closes the screen.
        ComposeTestSupport.clickText(lines, "东京")
        assertEquals("jp01", StandInProbe.currentLineId())
        assertTrue(lines.isFinishing)

        val home = start(MainActivity::class.java)
        // Running loadAccountInfo to completion makes the next reads see the line chosen above
        // instead of waiting for home's own load.
        runBlocking { home.viewModel.loadAccountInfo(home) }
        assertEquals("东京", home.viewModel.lineName.value)
        // GZservice.connectLine receives the same name as the view model.
        assertEquals("东京", GZservice.connectLine)
        // Its icon file is there to show, and its offset places the cord.
        assertTrue(java.io.File(home.viewModel.iconPath.value).isFile)
        assertTrue(home.viewModel.lineOffsetX.intValue > 0 && home.viewModel.lineOffsetY.intValue > 0)
    }

    private fun install(pkg: String, label: String) {
        val context = ApplicationProvider.getApplicationContext<GZapp>()
        val pm = shadowOf(context.packageManager)
        // nonLocalizedLabel gives the package a label without resources; the tests find each app
        // on screen by that label.
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; name = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        val activity = ComponentName(pkg, "$pkg.Main")
        // The MAIN/LAUNCHER filter is what makes the package launchable.
        // listedAppsAreLaunchableOthersByLabel installs a package without one to show it is left
        // out.
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Lists the apps (home's start runs SuspendBlock 22), picks on SelectAppsActivity, returns home. */
    private fun selectAndReturn(vararg clear: String) {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        install("com.example.gamma", "Gamma")
        // Running this as home's start would means the list holds the three packages before
        // SelectAppsActivity opens.
        runBlocking { SuspendBlock(ApplicationProvider.getApplicationContext<GZapp>(), 22).invoke(null) }
        val select = start(SelectAppsActivity::class.java)
        // Every app starts selected, so each click clears one; for example, clicking "Beta" leaves
        // Alpha and Gamma.
        for (label in clear) ComposeTestSupport.clickText(select, label)
        // The home screen's entry to SelectAppsActivity marks the selection pending.
        AccountViewModel.appSelectionOpened = true
        // Finishing the selection screen and starting home runs home's start, which applies the
        // pending selection.
        select.finish()
        start(MainActivity::class.java)
    }

    /** J13: a partial selection routes only the selected apps. */
    @Test
    fun someAppsSelectedFilterThoseApps() {
        selectAndReturn("Beta")
        // Two of three selected gives mode "1" with the selected packages joined by ';' in label
        // order.
        assertEquals("1", StandInProbe.filterMode())
        assertEquals("com.example.alpha;com.example.gamma", StandInProbe.filterApps())
        // Each return to home reads the list again; the choice stays.
        runBlocking { SuspendBlock(ApplicationProvider.getApplicationContext<GZapp>(), 22).invoke(null) }
        // The flags follow label order: Alpha, Beta, Gamma.
        assertEquals(listOf(true, false, true), InstalledApps.getAll().map { it.isSelected })
    }

    /** None selected routes everything, and every app shows selected again. */
    @Test
    fun noAppSelectedRoutesEverything() {
        selectAndReturn("Alpha", "Beta", "Gamma")
        // Clearing all three gives mode "0" and an empty list, and every app reads selected again
        // afterwards.
        assertEquals("0", StandInProbe.filterMode())
        assertEquals("", StandInProbe.filterApps())
        assertTrue(InstalledApps.getAll().all { it.isSelected })
    }

    /** The list holds the launchable apps other than this one, by label. */
    @Test
    fun listedAppsAreLaunchableOthersByLabel() {
        install("com.example.beta", "Beta")
        install("com.example.alpha", "Alpha")
        // This package has no launcher activity, so it must not be listed.
        shadowOf(ApplicationProvider.getApplicationContext<GZapp>().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.example.service"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.service" } })
        runBlocking { SuspendBlock(ApplicationProvider.getApplicationContext<GZapp>(), 22).invoke(null) }
        // Beta was installed first yet comes second, because the list is ordered by label. Only
        // the two launchable packages appear.
        assertEquals(listOf("com.example.alpha", "com.example.beta"), InstalledApps.getAll().map { it.packageName })
    }
}
