// Stand-in for uCrop's UCropActivity (uCrop is not served: ../shared/not-available.txt).
// It crops nothing: it answers RESULT_OK with the input image as the output, then finishes.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        // The caller's requested OutputUri is ignored here, whereas uCrop writes the crop there.
        setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", input));
        finish();
    }
}
