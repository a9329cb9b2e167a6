/*
 * Base class for drawable shapes that are positioned as a java.awt.Point and carry colours,
 * visibility, an angle, a side value and a polygon of collision points. checkCollision walks every
 * shape the engine holds and tests whether its collision polygon overlaps this one. It sends a
 * message to each overlapping shape through getMsg, passing this shape and its getInfo map.
 * Subclasses override getMsg, getInfo, update and paint to react, report state, animate and draw.
 * destroy removes the shape from the engine.
 */
package alrorel.object;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrorel.collision.TestCollision;
import alrorel.engine.Engine;

public abstract class Shape extends java.awt.Point implements IShape {
    private Color backColor = null;
    private Color frontColor = Color.BLACK;
    private boolean isVisible = true;  

    protected double angle = 0.0;
    protected boolean selected = false;
    /**
     * Vertices of the polygon used for collision tests. setCollisionPoints replaces this list
     * reference, and the add and remove methods then change the new list.
     */
    protected List<java.awt.Point> collisionPoints = new ArrayList<java.awt.Point>();
    protected int side;
    
    protected String name = "Shape";

    public Shape() {
        this(0, 0, 0.0);
    }

    public void setSide(int s){
    	side = s;
    }
    
    public int getSide(){
    	return side;
    }
    
	public void setVisible(boolean v) {
		isVisible = v;
	}

	public boolean getVisible() {
		return isVisible;
	}
	
	public boolean isVisible(){
		return isVisible;
	}
	
	public String getName(){
		return name;
	}
   
    public Shape(int x, int y) {
        this(x, y, 0.0);
    }
    
    public Shape(int x, int y, double angle) {
        this(x, y, angle, 0);
    }
     
    public Shape(int x, int y, double angle, int side) {
    	super(x,y);
        this.angle = angle;
        this.side = side;
    }
    
    
    public List<java.awt.Point> getCollisionPoints(){
		return collisionPoints;
	}
	
	public void setCollisionPoints(List<java.awt.Point> newCollisionPoints){
		collisionPoints = newCollisionPoints;
	}
	
	public void addCollisionPoints(java.awt.Point p){
		collisionPoints.add(p);
	}
	
	public void addCollisionPoints(int x, int y){
		addCollisionPoints(new java.awt.Point(x,y));
	}
	
	/**
	 * An index at or past the end is ignored, but a negative index still reaches List.remove and
	 * throws.
	 */
	public void removeCollisionPoints(int l){
		//delete the point at index l
		if ( l >= collisionPoints.size()) return;
		collisionPoints.remove(l);
	}
	
	/**
	 * Point equality compares coordinates, so this removes the first stored point at the same x
	 * and y.
	 */
	public void removeCollisionPoints(java.awt.Point p){
		//delete the point p from the collision points
		collisionPoints.remove(p);
	}
	
	public void removeCollisionPoints(int x, int y){
		collisionPoints.remove(new java.awt.Point(x,y));
	}
	
	//Collision detection between polygon of 2 objects
	protected Map<String,String> checkCollision(String msg){
		// Keys come from the replies of the shapes that collide, and every value is "this". For
		// example, replies {hit} and {hit, dmg} give {hit=this, dmg=this}.
		Map<String,String> context= new HashMap<String,String>();
		for(Shape s : Engine.getEngine().getAllShapes()){
			// The identity test keeps a shape from colliding with itself.
			if(s != this){
				if(TestCollision.polygonInPolygon(s.getCollisionPoints(), this.getCollisionPoints())){
					Map<String,String> res = s.getMsg(msg, this, this.getInfo());
					//each key answered by the collided shape is mapped to "this" unless already present
					for(String key: res.keySet()){
						if(!context.containsKey(key)) context.put(key,"this");
					}
				}
			}
		}
		return context;
	}
	
	/**
	 * By default a shape replies with an empty map, so it adds no keys to the caller's result.
	 */
	public Map<String,String> getMsg(String type, Shape s, Map<String,String> dict){
		return new HashMap<String, String>();
	}
	
	public Map<String,String> getInfo(){
		return new HashMap<String,String>();
	}
	
    public Color getFillColor() {
        return backColor;
    }
    
    public Color getColor() {
        return frontColor;
    }

    public void setFillColor(Color c) {
        backColor = c;
    }

    /**
     * Sets the colour that getColor returns. The fill colour is set only by setFillColor.
     */
    public void setBackColor(Color c) {
        frontColor = c;
    }
    
    public void setX(int x){
    	this.x = x;
    }
    
    public void setY(int y){
    	this.y = y;
    }
    
    public void setSelected(){
    	selected = true;
    }
    
    public void unSelected(){
    	selected = false;
    }

    public void update(long dt) {
    	
    }
    
    public void paint(Graphics g) {
    	
    }
    
    public void destroy(){
    	Engine.getEngine().UnregisterShape(this);
    }
    
    /**
     * Uses identity in place of Point's coordinate comparison, so two shapes at the same position
     * are not equal.
     */
    public boolean equals(Object o){
    	if(o == this){
    		return true;
    	}else{
    		return false;
    	}
    }
}
