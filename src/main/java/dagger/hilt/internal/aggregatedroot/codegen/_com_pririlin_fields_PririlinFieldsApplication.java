package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * The root that AggregatedDependencies names: PririlinFieldsApplication, the app's Hilt root.
 */
@AggregatedRoot(root = "com.pririlin.fields.PririlinFieldsApplication", rootPackage = "com.pririlin.fields", originatingRoot = "com.pririlin.fields.PririlinFieldsApplication", originatingRootPackage = "com.pririlin.fields", rootAnnotation = HiltAndroidApp.class, rootSimpleNames = "PririlinFieldsApplication", originatingRootSimpleNames = "PririlinFieldsApplication")
public class _com_pririlin_fields_PririlinFieldsApplication {
}
