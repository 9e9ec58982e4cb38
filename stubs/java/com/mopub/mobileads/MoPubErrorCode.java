// Stand-in for the MoPub SDK's MoPubErrorCode. The stand-in never reports one.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
