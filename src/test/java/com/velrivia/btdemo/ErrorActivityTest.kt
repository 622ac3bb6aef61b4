package com.velrivia.btdemo

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.velrivia.btdemo.ui.activity.ErrorActivity
import com.velrivia.btdemo.ui.activity.ScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** The crash handler and restart end the process with System.exit: here they throw instead. */
    private fun withoutExit(block: () -> Unit) {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            block()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
    }

    @After
    fun tearDown() = Dongle.reset()

    @Test
    fun uncaughtExceptionOpensErrorActivityWhichCopiesAndRestarts() {
        // The handler is JVM-wide and stays bound to the first test's application: start afresh.
        Thread.setDefaultUncaughtExceptionHandler(null)
        app.onCreate()
        Dongle.start()
        withoutExit {
            val handler = Thread.getDefaultUncaughtExceptionHandler()!!
            handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        }
        val crash: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, crash.component!!.className)

        val error = Robolectric.buildActivity(ErrorActivity::class.java, crash).setup().get()
        error.mBind!!.errorSendError.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val copied = getClipboardManager(app)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.startsWith("java.lang.IllegalStateException: boom"))

        withoutExit { error.mBind!!.errorRestart.performClick() }
        assertEquals(ScanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
