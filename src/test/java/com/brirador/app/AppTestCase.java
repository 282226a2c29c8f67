package com.brirador.app;

import com.brirador.app.base.BaseApplication;
import com.brirador.app.util.DbUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the app's tests: Robolectric keeps static fields from one test to the next, so the
 * cached database session and the shared values start empty in each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetStatics() throws Exception {
        setStatic(DbUtil.class, "instance", null);
        setStatic(BaseApplication.class, "daoSession", null);
        ((Map<?, ?>) getStatic(BaseApplication.class, "dataMap")).clear();
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
