// Adapter: jb.PrivacyOptionsStatus is the consent SDK's ConsentInformation.PrivacyOptionsRequirementStatus
// (served by the stand-in in com/google/android/ump) under the name the first commit calls it by.
package jb;

import com.google.android.ump.ConsentInformation;

public final class PrivacyOptionsStatus {
    private PrivacyOptionsStatus() {}

    public static final ConsentInformation.PrivacyOptionsRequirementStatus REQUIRED = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
}
