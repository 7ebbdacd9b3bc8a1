// Stand-in for the face SDK's detected-rectangle type (device stand-in; see DetectionAuthentic):
// its presence marks a captured ID card front.
package com.oliveapp.libimagecapture.datatype;

public class DetectedRect {
}
