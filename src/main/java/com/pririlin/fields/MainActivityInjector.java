package com.pririlin.fields;

@H.e_2(J.a_2.class)
@V.a_2(topLevelClass = MainActivity.class)
@X.e_2
public interface MainActivityInjector {
    /**
     * Fills MainActivity's members; called once from InjectableActivity.injectActivity.
     */
    void injectMainActivity(MainActivity mainActivity);
}
