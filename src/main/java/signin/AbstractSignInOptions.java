/*
 * Empty abstract base for option types that implement e_2.
 */
package signin;

import com.google.android.gms.common.api.e_2;

public abstract class AbstractSignInOptions implements e_2 {
}
