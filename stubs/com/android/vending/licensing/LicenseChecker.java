/* Stand-in for the Android Market licensing LicenseChecker. A licence-server stand-in always refuses;
 * the game only declares a field of this type and never asks it, so it has no members. */
package com.android.vending.licensing;

public class LicenseChecker {
}
