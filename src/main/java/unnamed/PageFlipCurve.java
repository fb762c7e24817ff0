/*
 * Moves a point along a quarter ellipse over time. updateAngle turns a time into an eased angle
 * from 0 to π/2, and getX, getY and the getNormal pair read a position and a fixed-length
 * direction from that angle. xAt and yAt instead interpolate a straight line between the start and
 * end points.
 */
package unnamed;

public final class PageFlipCurve {
	public static final double[] easeTable = new double[91];

	public double startTime;
	public double endTime;
	public double startX;
	public double startY;
	public double endX;
	public double endY;
	public double timeScale;
	public double[] easingCurve;
	public double distance;

	public double length;
	public double radiusX;
	public double radiusY;
	public double offsetX;
	public double offsetY;
	public double sinAngle;
	public double cosAngle;
	public boolean reversed;
	public boolean active;
	
	public final double getNormalX() {
		// Derivative of (getX, getY) with respect to the angle, scaled to length and flipped when
		// reversed; getNormalY does the same for y.
		double dx = this.radiusX * this.cosAngle;
		double dy = (-this.radiusY) * this.sinAngle;
		double hypotXY = this.length / Math.hypot(dx, dy);
		if (this.reversed) {
			return -dx * hypotXY;
		}
		return dx * hypotXY;
	}
	
	public final double getNormalY() {
		double dx = this.radiusX * this.cosAngle;
		double dy = (-this.radiusY) * this.sinAngle;
		double hypotXY = this.length / Math.hypot(dx, dy);
		if (this.reversed) {
			return -dy * hypotXY;
		}
		return dy * hypotXY;
	}
	
	public final double xAt(double time) {
		// Not clamped: with startTime 0 and timeScale 0.01, time 50 gives the midpoint and time
		// 150 goes past endX.
		double t = (time - this.startTime) * this.timeScale;
		double sx = this.startX;
		return sx + (this.endX - sx) * t;
	}
	
	public final double yAt(double time) {
		double t = (time - this.startTime) * this.timeScale;
		double sy = this.startY;
		return sy + (this.endY - sy) * t;
	}
	
	public final double getX() {
		return this.offsetX + this.radiusX * this.sinAngle;
	}

	public final double getY() {
		return this.offsetY + this.radiusY * this.cosAngle;
	}

	public final void updateAngle(double time) {
		// Reversed curves count back from endTime. Progress at or below 0 gives angle 0 and at or
		// above 1 gives π/2. Between them the table is interpolated, e.g. 5 entries and progress
		// 0.3 give entry 1 plus 0.2 of the step to entry 2.
		double angleLocation = this.reversed ? this.endTime - time : time - this.startTime;
		angleLocation *= this.timeScale;
		double ease = 0;
		if (!(angleLocation <= 0)) {
			ease = 1;
			if (!(angleLocation >= 1)) {
				double[] curve = this.easingCurve;
				angleLocation *= curve.length - 1;
				int angleInt = (int) angleLocation;
				double angleFloat = angleLocation - angleInt;
				double curveBased = curve[angleInt];
				ease = curveBased + (curve[angleInt + 1] - curveBased) * angleFloat;
			}
		}
		double angle = ease * (Math.PI / 2);
		this.sinAngle = Math.sin(angle);
		this.cosAngle = Math.cos(angle);
	}
}
