// Stand-in for Google Tag Manager's CustomVariableProvider (play-services-tagmanager, not served by
// the registry): the container calls getValue with the variable's parameters.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
