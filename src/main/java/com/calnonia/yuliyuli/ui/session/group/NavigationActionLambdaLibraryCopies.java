/*
 * Whatever kind is passed, invoke takes the only branch, default, and hands the stored onEvent to
 * ParserDslKt.a; onEvent is a raw Function1 field with no initializer.
 */
package com.calnonia.yuliyuli.ui.session.group;

import io.ktor.http.parsing.ParserDslKt;

// Out of the build: the default branch of NavigationActionLambda, a ktor http-parsing lambda that R8 had merged
// into the app's click callbacks. ktor carries its own.
final class NavigationActionLambdaLibraryCopies {
    kotlin.jvm.functions.Function1 onEvent;

    Object invoke(int kind) {
        switch (kind) {
            // Any value outside 0 to 22 is passed to ParserDslKt.a with the callback, and that
            // result is returned instead of Unit.
            default:
                return ParserDslKt.a(this.onEvent);
        }
    }
}
