// Stand-in for the AMap search SDK's GeocodeResult: the app only receives it in
// OnGeocodeSearchListener and never asks for forward geocoding, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
