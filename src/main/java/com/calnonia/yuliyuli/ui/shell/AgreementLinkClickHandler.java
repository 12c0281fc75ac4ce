/*
 * Handles a tap at a character offset in annotatedText. It looks for an AGREEMENT string
 * annotation that covers that offset and, if one is found, starts WebViewActivity with the
 * annotation's value as the extra_url extra. The mode field selects a switch branch, but both
 * branches run the same steps, so every mode value behaves the same.
 */
package com.calnonia.yuliyuli.ui.shell;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.webview.WebViewActivity;

import kotlin.Unit;

public final class AgreementLinkClickHandler implements Function1 {
    public final int mode;
    public final AnnotatedString annotatedText;
    public final Context context;

    public AgreementLinkClickHandler(AnnotatedString annotatedText, Context context, int mode) {
        this.mode = mode;
        this.annotatedText = annotatedText;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o) {
        int flags = this.mode;
        // The offset is used as both the start and the end of the query range, so only annotations
        // spanning that single position match.
        int value = ((Integer) o).intValue();
        switch (flags) {
            case 0:
                List stringAnnotations = this.annotatedText.getStringAnnotations("AGREEMENT", value, value);
                // If several annotations cover the offset, only the first is used. If none do,
                // nothing starts and Unit is still returned.
                AnnotatedString.Range firstOrNull = (AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(stringAnnotations);
                if (firstOrNull != null) {
                    Context context = this.context;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The item is cast to String, which is the item type of string annotations.
                    intent.putExtra("extra_url", (String) firstOrNull.getItem());
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            default:
                List stringAnnotations2 = this.annotatedText.getStringAnnotations("AGREEMENT", value, value);
                AnnotatedString.Range firstOrNull2 = (AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(stringAnnotations2);
                if (firstOrNull2 != null) {
                    Context context2 = this.context;
                    Intent intent2 = new Intent(context2, WebViewActivity.class);
                    intent2.putExtra("extra_url", (String) firstOrNull2.getItem());
                    context2.startActivity(intent2);
                }
                return Unit.INSTANCE;
        }
    }
}
