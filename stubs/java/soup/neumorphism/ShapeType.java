// Stand-in for neumorphism's ShapeType: a raised (FLAT) or sunken (PRESSED) card.
package soup.neumorphism;

public enum ShapeType { FLAT, PRESSED }
