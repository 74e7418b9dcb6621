/*
 * Smoke run that finds the package's MAIN/LAUNCHER activity through the package manager, then
 * creates, starts, resumes and shows it and prints its first content view. It asserts nothing, so
 * it fails only if resolving or starting the activity throws, for example when no launcher
 * activity resolves.
 */
package com.altano.slotmachine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launches the manifest's launcher activity under Robolectric (mvn -q test -Dtest=Launch). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // The activity receives an explicit intent naming itself along with the launcher action
        // and category.
        intent.setClassName(info.packageName, info.name);
        // asSubclass throws if the class named in the manifest is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().visible().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Launched " + info.name + ", showing " + content.getChildAt(0));
    }
}
