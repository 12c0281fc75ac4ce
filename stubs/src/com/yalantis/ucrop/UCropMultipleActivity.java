// Stand-in for uCrop's UCropMultipleActivity (uCrop is not served: ../shared/not-available.txt).
// Behaves as the UCropActivity stand-in: the input image comes back as the output.
package com.yalantis.ucrop;

public class UCropMultipleActivity extends UCropActivity {
}
