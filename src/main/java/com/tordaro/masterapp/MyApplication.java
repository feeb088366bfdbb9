/*
 * Sets up app-wide hooks when the process starts: one receiver for connectivity changes and one
 * for packages being added or removed, plus a default handler for uncaught exceptions on threads
 * that have no handler of their own. That handler turns the throwable's stack trace into text,
 * opens CrashReportActivity in a fresh task with it, and kills the process. getInstance exposes
 * the running Application, which is set in onCreate, so static code elsewhere can reach a Context.
 */
package com.tordaro.masterapp;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tordaro.masterapp.crushhandler.CrashReportActivity;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Registers the network and package receivers, and turns an uncaught exception into the crash
 * report screen.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance only returns this object once the Application has
     * been created.
     */
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter matches none
        // of them.
        packageFilter.addDataScheme("package");
        registerReceiver(new AddRemoveAppReceiver(), packageFilter);

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handleUncaughtException(ex);
            }
        });
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Opens the crash report with the stack trace, then ends the crashed process.
     */
    public void handleUncaughtException(Throwable ex) {
        StringWriter stackTrace = new StringWriter();
        ex.printStackTrace(new PrintWriter(stackTrace));

        Intent intent = new Intent(this, CrashReportActivity.class);
        intent.putExtra("stackTrace", stackTrace.toString());
        // NEW_TASK is required to start an activity from the Application context; CLEAR_TASK drops
        // the activities of the crashed task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Ends the process so the crashed state does not go on running; the system's own crash
        // handling is never reached.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
