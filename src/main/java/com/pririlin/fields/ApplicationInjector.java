package com.pririlin.fields;

@H.e_2(W.a_2.class)
@V.a_2(topLevelClass = PririlinFieldsApplication.class)
@X.e_2
public interface ApplicationInjector {
    /**
     * Sets PririlinFieldsApplication's members; called once from
     * InjectableApplication.injectApplication.
     */
    void injectPririlinFieldsApplication(PririlinFieldsApplication application);
}
