package alrorel.object;

/**
 * 
 * A round shape: r is its diameter around the point, and (destx, desty) the
 * point it is heading for, at first its own point.
 *
 */
public class Circle extends Shape {
	protected int r;
	protected int destx;
	protected int desty;
	
	public Circle(int x, int y, int r) {
		super(x, y);
		name = "Circle";
		this.r = r;
		this.destx = x;
		this.desty = y;
	}
}
