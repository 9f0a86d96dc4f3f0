/*
 * Keeps one process-wide stack of open activities: screens push themselves with addActivity. The
 * pop methods remove entries and call finish() on them, working from the top, across a copy of the
 * whole stack, or by class with isInstance, so subclasses also match.
 */
package com.dralevex.paodong.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的 Activity 栈
 */
public class ActivityStack {

    private static ActivityStack instance;
    /**
     * Adding the same activity twice leaves two entries, and popActivity removes only the first,
     * so the second stays.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstanse() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    //入栈
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    //出栈并关闭
    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    //栈中该类的 Activity，没有则返回 null
    public Activity getActivityByClass(Class<?> cls) {
        // Iterates from the bottom, so the oldest matching activity is returned.
        for (Activity activity : activityStack) {
            if (cls.isInstance(activity)) {
                return activity;
            }
        }
        return null;
    }

    //从栈顶关闭，直到栈顶是该类的 Activity
    public void popUntilActivity(Class<?> cls) {
        // If no activity of cls is present, the loop finishes every activity and empties the
        // stack.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.lastElement();
            if (cls.isInstance(activity)) {
                break;
            }
            popActivity(activity);
        }
    }

    //关闭该类以外的所有 Activity
    public void popPreviousActivity(Class<?> cls) {
        // Iterates over a copy because popActivity removes from activityStack, which would
        // otherwise break the iteration.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!cls.isInstance(activity)) {
                popActivity(activity);
            }
        }
    }

    //关闭所有 Activity
    public void exit(Context context) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            popActivity(activity);
        }
        activityStack.clear();
    }
}
