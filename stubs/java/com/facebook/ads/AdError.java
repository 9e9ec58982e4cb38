// Stand-in for the Facebook Audience Network SDK's AdError. No stand-in ad ever reports one.
package com.facebook.ads;

public class AdError {
}
