/*
 * Marks the application class named in the annotation as the Hilt aggregated root. It records that
 * class's package and simple name, the HiltAndroidApp root annotation, and SingletonComponent as
 * the root component, so Hilt can build the component tree from it.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(
    root = "com.calnonia.yuliyuli.XinyuApplication",
    originatingRoot = "com.calnonia.yuliyuli.XinyuApplication",
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.calnonia.yuliyuli",
    rootSimpleNames = "XinyuApplication",
    originatingRootPackage = "com.calnonia.yuliyuli",
    originatingRootSimpleNames = "XinyuApplication",
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent"
)
public class _com_calnonia_yuliyuli_XinyuApplication {
}
