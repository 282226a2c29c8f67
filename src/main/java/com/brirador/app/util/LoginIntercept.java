/*
 * Sends the user to a screen that needs a login. If the user is logged in, the screen opens at
 * once. If not, LoginActivity opens, and an Invoker describing the target screen is attached to
 * it. Invoker is Parcelable, so the target class name and its extras can ride along as an Intent
 * extra under Constants.INVOKER and be rebuilt later.
 */
package com.brirador.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirador.app.Constants;
import com.brirador.app.activity.LoginActivity;

/**
 * 登录拦截：需要登录的页面先去登录，登录成功后再打开
 */
public class LoginIntercept {

    /**
     * 登录后要打开的页面及其参数
     */
    public static class Invoker implements Parcelable {

        /**
         * Fully qualified class name of the target Activity, resolved inside the caller's own
         * package by setClassName(context, ...).
         */
        private final String className;
        private final Bundle bundle;

        public Invoker(String className, Bundle bundle) {
            this.className = className;
            this.bundle = bundle;
        }

        /**
         * Starting an Activity from a context that is not an Activity, such as an application or
         * service context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
         */
        public void invoke(Context context) {
            Intent intent = new Intent();
            intent.setClassName(context, className);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here, string then bundle, must match the read order in
            // createFromParcel.
            dest.writeString(className);
            dest.writeBundle(bundle);
        }

        public static final Creator<Invoker> CREATOR = new Creator<Invoker>() {
            @Override
            public Invoker createFromParcel(Parcel source) {
                // The Invoker class loader is passed to readBundle so that app-defined Parcelables
                // inside the bundle can be unmarshalled.
                return new Invoker(source.readString(), source.readBundle(Invoker.class.getClassLoader()));
            }

            @Override
            public Invoker[] newArray(int size) {
                return new Invoker[size];
            }
        };
    }

    public static class UserInterceptor {

        /**
         * 已登录时直接打开 className，否则先打开登录页
         */
        public static void jumpToActivity(Context context, String className, Bundle bundle) {
            // The invoker is built in both branches: it is either run now or carried to the login
            // screen.
            Invoker invoker = new Invoker(className, bundle);
            if (GeneralUtil.isLogin()) {
                invoker.invoke(context);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(Constants.INVOKER, invoker);
                // Same rule as in Invoker.invoke: a context that is not an Activity needs a new
                // task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
