// Stand-in for Google's native ad templates (see TemplateView): a style with nothing set.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
