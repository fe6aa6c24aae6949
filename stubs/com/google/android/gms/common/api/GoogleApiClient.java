// Stand-in for Play services' com.google.android.gms.common.api.GoogleApiClient (a handle only).
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
