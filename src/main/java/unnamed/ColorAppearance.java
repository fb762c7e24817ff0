/*
 * Converts between packed Android color ints and a hue, chroma and lightness appearance model.
 * fromColor linearizes the sRGB channels and maps them through ActivityUtils matrices to XYZ and
 * then to a second RGB space. It then scales and compresses each channel under the fixed
 * ViewingConditions.DEFAULT and derives hue, chroma, lightness and a pair of Cartesian coordinates
 * from a log-compressed chroma. fromJch fills the same fields from a given lightness, chroma and
 * hue. toColor runs the chain backwards under the ViewingConditions it is given, and
 * transformPoint uses the fields to shift a 2D point in place.
 */
package unnamed;

import android.graphics.Color;

public final class ColorAppearance {
    /**
     * Hue is in degrees; fromColor normalizes it into [0, 360), while fromJch stores its argument
     * unchanged.
     */
    public float hue;
    public float chroma;
    public float lightness;
    /**
     * Both factories set this to 1.7*J/(1+0.007*J) of the lightness J, so J=100 gives 100 and J=50
     * gives about 62.96.
     */
    public float saturation;
    /**
     * labA and labB are the cosine and sine of the hue, scaled by
     * ln(1+0.0228*flRoot*chroma)*43.85965, so chroma 0 puts both at 0.
     */
    public float labA;
    public float labB;

    public ColorAppearance(float hue, float chroma, float lightness, float saturation, float labA, float labB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.labA = labA;
        this.labB = labB;
    }

    public static ColorAppearance fromColor(int color) {
        ViewingConditions standardViewingConditions = ViewingConditions.DEFAULT;
        // Each 0..255 channel of the int goes through ActivityUtils.linearized, and the three
        // results feed the srgbToXyz row products below.
        float rLinear = ActivityUtils.linearized(Color.red(color));
        float gLinear = ActivityUtils.linearized(Color.green(color));
        float bLinear = ActivityUtils.linearized(Color.blue(color));
        float X = (rLinear * ActivityUtils.srgbToXyz[0][0]) + (gLinear * ActivityUtils.srgbToXyz[0][1]) + (bLinear * ActivityUtils.srgbToXyz[0][2]);
        float Y = (rLinear * ActivityUtils.srgbToXyz[1][0]) + (gLinear * ActivityUtils.srgbToXyz[1][1]) + (bLinear * ActivityUtils.srgbToXyz[1][2]);
        float Z = (rLinear * ActivityUtils.srgbToXyz[2][0]) + (gLinear * ActivityUtils.srgbToXyz[2][1]) + (bLinear * ActivityUtils.srgbToXyz[2][2]);
        // The second matrix takes XYZ into the RGB space where the per-channel rgbFactors of the
        // viewing conditions are applied.
        float rT = (X * ActivityUtils.xyzToCam16Rgb[0][0]) + (Y * ActivityUtils.xyzToCam16Rgb[0][1]) + (Z * ActivityUtils.xyzToCam16Rgb[0][2]);
        float gT = (X * ActivityUtils.xyzToCam16Rgb[1][0]) + (Y * ActivityUtils.xyzToCam16Rgb[1][1]) + (Z * ActivityUtils.xyzToCam16Rgb[1][2]);
        float bT = (X * ActivityUtils.xyzToCam16Rgb[2][0]) + (Y * ActivityUtils.xyzToCam16Rgb[2][1]) + (Z * ActivityUtils.xyzToCam16Rgb[2][2]);
        float[] standardViewingConditionsRgbFactors = standardViewingConditions.rgbFactors;
        float standardViewingConditionsFl = standardViewingConditions.flRoot;
        float standardViewingConditionsNBb = standardViewingConditions.surround;
        float standardViewingConditionsAw = standardViewingConditions.aw;
        rT = standardViewingConditionsRgbFactors[0] * rT;
        gT = standardViewingConditionsRgbFactors[1] * gT;
        bT = standardViewingConditionsRgbFactors[2] * bT;
        float standardViewingConditionsFL = standardViewingConditions.fl;
        // Compression is signed. The magnitude is scaled by fl/100 and raised to 0.42, then
        // 400*p/(p+27.13) is taken and the sign restored. Because p/(p+27.13) is below 1, each
        // result stays inside (-400, 400).
        float rP = (float) Math.pow((standardViewingConditionsFL * Math.abs(rT)) / 100.0, 0.42);
        float gP = (float) Math.pow((standardViewingConditionsFL * Math.abs(gT)) / 100.0, 0.42);
        float bP = (float) Math.pow((standardViewingConditionsFL * Math.abs(bT)) / 100.0, 0.42);
        rT = (Math.signum(rT) * 400.0f * rP) / (rP + 27.13f);
        gT = (Math.signum(gT) * 400.0f * gP) / (gP + 27.13f);
        bT = (Math.signum(bT) * 400.0f * bP) / (bP + 27.13f);
        // a and b are opponent axes; uT feeds the chroma denominator and pT2 the lightness.
        float a = (float) (rT * 11.0 + gT * -12.0 + bT) / 11.0f;
        float b = (float) (rT + gT - (bT * 2.0)) / 9.0f;
        float uT = (20.0f * gT + rT * 20.0f + 21.0f * bT) / 20.0f;
        float pT2 = (40.0f * rT + gT * 20.0f + bT) / 20.0f;
        // After conversion to degrees the atan2 angle is in [-180, 180], so a negative angle such
        // as -90 becomes 270.
        float atan2 = (float) Math.atan2(b, a);
        float atanDegrees = (atan2 * 180.0f) / 3.1415927f;

        float hue;
        if (atanDegrees < 0.0f) {
            hue = atanDegrees + 360.0f;
        } else {
            hue = atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees;
        }

        float hueRadians = (hue * 3.1415927f) / 180.0f;
        // Lightness J is 100*(pT2*nbb/aw)^(z*surround); when pT2*nbb equals aw the ratio is 1 and
        // J is exactly 100.
        float aj = (float) Math.pow(pT2 * standardViewingConditions.nbb / standardViewingConditionsAw, standardViewingConditions.z * standardViewingConditionsNBb) * 100.0f;
        Math.sqrt(aj / 100.0f);
        float qCoefficient = standardViewingConditionsAw + 4.0f;
        float hueCos;

        // Hues below 20.14 are raised by 360 before the eccentricity cosine, so hue 10 is
        // evaluated as 370.
        if (hue < 20.14) {
            hueCos = hue + 360.0f;
        } else {
            hueCos = hue;
        }

        // Since the cosine lies in [-1, 1], eHue = 0.25*(cos+3.8) always falls between 0.7 and
        // 1.2.
        float eHue = 0.25f * (float) (Math.cos((3.141592653589793 * hueCos) / 180.0 + 2.0) + 3.8);
        float pChroma = eHue * 3846.1538f * standardViewingConditions.nc * standardViewingConditions.ncb;
        // t grows with the a/b magnitude and is divided by uT plus the offset 0.305.
        float t = ((pChroma * (float) Math.sqrt((a * a) + (b * b))) / (uT + 0.305f));
        // Chroma is alpha times sqrt(J/100), with alpha = (1.64-0.29^n)^0.73 * t^0.9 and n the
        // backgroundRatio.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, standardViewingConditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(aj / 100.0);
        Math.sqrt(alpha * standardViewingConditionsNBb / qCoefficient);
        float formula = (float) Math.log(standardViewingConditionsFl * chroma * 0.0228f + 1.0f) * 43.85965f;

        float labA = formula * (float) Math.cos(hueRadians);
        float labB = formula * (float) Math.sin(hueRadians);

        float jj = aj;
        float cc = chroma;
        float hh = hue;

        return new ColorAppearance(hh, cc, jj, 1.7f * jj / (1.0f + (0.007f * jj)), labA, labB);
    }

    /**
     * Keeps j, c and h as given and only computes the derived saturation and the log-compressed
     * a/b pair. With c = 0 the log is ln(1) = 0, so a and b are 0 whatever the hue.
     */
    public static ColorAppearance fromJch(float j, float c, float h) {
        ViewingConditions standardViewingConditions = ViewingConditions.DEFAULT;
        float standardViewingConditionsNBb = standardViewingConditions.surround;
        double cz = j / 100.0;
        Math.sqrt(cz);
        float qCoeff = standardViewingConditions.aw + 4.0f;
        float li = standardViewingConditions.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(cz) * standardViewingConditionsNBb / qCoeff);
        float logResult = (float) Math.log((1.0 + (0.0228 * li)));
        float chromaDenseTerm = logResult * 43.85965f;
        float hRadians = (h * 3.1415927f) / 180.0f;
        float a = chromaDenseTerm * (float) Math.cos(hRadians);
        float b = chromaDenseTerm * (float) Math.sin(hRadians);

        float jj = j;
        float cc = c;
        float hh = h;

        return new ColorAppearance(hh, cc, jj, 1.7f * jj / (1.0f + (0.007f * jj)), a, b);
    }

    /**
     * Shifts point[0] and point[1] in place, so point needs at least two elements. x gains
     * lightness plus hue*hueFactor, and y gains saturation plus chroma*chromaFactor. Both then add
     * the vector (dx*hueFactor, dy*chromaFactor) rotated by labB plus 90 degrees and scaled by
     * labA, with both angles read as degrees.
     */
    public void transformPoint(float otherHue, float otherChroma, int dx, int dy, float[] point) {
        float offsetX = point[0];
        float offsetY = point[1];
        // Inputs 0..1 map to factors -1..1: 0.5 gives 0, which drops the hue shift and every dx
        // term, and 1 gives 1.
        float hueFactor = (otherHue - .5f) * 2;
        float chromaFactor = (otherChroma - .5f) * 2;
        offsetX += this.lightness;
        offsetY += this.saturation;
        offsetX += this.hue * hueFactor;
        offsetY += this.chroma * chromaFactor;
        float bRad = (float) Math.toRadians(this.labB);
        float aRad = (float) Math.toRadians(this.labA);

        double sinTerm = Math.sin(bRad) * (-dx * hueFactor);
        double dyTerm = dy * chromaFactor;
        float modifiedX = offsetX + aRad * (float) (sinTerm - Math.cos(bRad) * dyTerm);
        float modifiedY = offsetY + aRad * (float) (Math.cos(bRad) * (dx * hueFactor) - Math.sin(bRad) * dyTerm);

        point[0] = modifiedX;
        point[1] = modifiedY;
    }

    /**
     * Inverts fromColor's chain under the given conditions. It recovers alpha from chroma and
     * lightness and the achromatic response from lightness, then solves for the opponent pair and
     * rebuilds the compressed channels. Finally it undoes the compression and channel factors,
     * maps to XYZ and lets androidx ColorUtils produce the int.
     */
    public int toColor(ViewingConditions viewingConditions) {
        float t;

        // Zero lightness or chroma forces t to 0, which avoids dividing by sqrt(0) and makes
        // alpha, and with it r, equal 0.
        if (lightness == 0.0 || chroma == 0.0) {
            t = 0.0f;
        } else {
            double divisorLocal = lightness / 100.0;
            divisorLocal = Math.sqrt(divisorLocal);
            t = chroma / (float) divisorLocal;
        }

        float eT = (1.0f / 4.0f) * (float) (Math.cos((hue * 3.1415927f) / 180.0f + 2.0) + 3.8);

        // The exponent 1.1111... is 1/0.9, undoing the t^0.9 used for alpha in fromColor.
        float divisorLocal2 = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73), 1.1111111111111112);

        float alpha = divisorLocal2;

        float ac = viewingConditions.aw;
        // Raising J/100 to 1/surround/z undoes the (z*surround) exponent that produced lightness.
        ac *= (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surround / viewingConditions.z);

        float huePrime = (3846.1538f) * eT;
        float p1 = huePrime * viewingConditions.nc;
        p1 *= viewingConditions.ncb;

        float p2 = ac / viewingConditions.nbb;

        float hueRadians = (hue * 3.1415927f) / 180.0f;
        float bSin = (float) Math.sin(hueRadians);
        float bCos = (float) Math.cos(hueRadians);

        // Solves for the magnitude a from alpha and the hue's sine and cosine, then splits it into
        // b (cosine part) and w (sine part).
        float r = 23.0f * (p2 + 0.305f) * alpha;

        float a = r / (p1 * 23.0f + bCos * (11.0f * alpha) + bSin * (alpha * 108.0f));
        float b = a * bCos;
        float w = a * bSin;

        float num = 460.0f * p2;

        float rA = (460.0f * p2 + 451.0f * b + 288.0f * w) / 1403.0f;
        float gA = MathUtils.linearCombination(w, 261.0f, num - 891.0f * b, 1403.0f);
        float bA = MathUtils.linearCombination(w, 6300.0f, num - b * 220.0f, 1403.0f);

        // The exponent 2.3809... is 1/0.42, inverting the 400*p/(p+27.13) compression. max(0, ...)
        // clamps the negative value the fraction gives when a magnitude exceeds 400, and the sign
        // is reapplied on the next line.
        float rCBase = (float) Math.max(0.0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        rCBase = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 2.380952380952381);

        float gCBase = (float) Math.max(0.0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        gCBase = Math.signum(gA) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 2.380952380952381);

        float bCBase = (float) Math.max(0.0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        bCBase = Math.signum(bA) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 2.380952380952381);

        // Dividing by rgbFactors undoes the per-channel scaling fromColor applied.
        float rF = rCBase / viewingConditions.rgbFactors[0];
        float gF = gCBase / viewingConditions.rgbFactors[1];
        float bF = bCBase / viewingConditions.rgbFactors[2];

        float x2 = (ActivityUtils.cam16RgbToXyz[0][0] * rF) + (ActivityUtils.cam16RgbToXyz[0][1] * gF) + (ActivityUtils.cam16RgbToXyz[0][2] * bF);
        float y = (ActivityUtils.cam16RgbToXyz[1][0] * rF) + (ActivityUtils.cam16RgbToXyz[1][1] * gF) + (ActivityUtils.cam16RgbToXyz[1][2] * bF);
        float z = (ActivityUtils.cam16RgbToXyz[2][0] * rF) + (ActivityUtils.cam16RgbToXyz[2][1] * gF) + (ActivityUtils.cam16RgbToXyz[2][2] * bF);

        return androidx.core.graphics.ColorUtils.XYZToColor(x2, y, z);
    }

    /**
     * Leaves every field 0, so toColor on such an instance takes the t = 0 branch.
     */
    public ColorAppearance() {
    }
}
