package ecparams;

import eccurve.EcCurve;
import eccurve.EcPoint;

/** The domain of an EC key: its curve and base point. */
public final class EcKeyParams {
    public EcCurve curve;
    public EcPoint generator;
}
