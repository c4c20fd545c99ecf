package com.youku.tv;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void everyRClassNamesTheSameCompiledResource() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(com.youku.tv.R.string.app_name, com.youku.tv.settings.R.string.app_name);
        assertEquals("优酷TV", app.getString(com.youku.tv.settings.R.string.app_name));
    }
}
