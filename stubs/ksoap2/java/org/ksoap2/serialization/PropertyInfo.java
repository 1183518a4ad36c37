// Stand-in for ksoap2's PropertyInfo: one named request property (name, value, type).
package org.ksoap2.serialization;

/**
 * Stores a name, value and type; toString shows only name=value.
 */
public class PropertyInfo {
    private String name;
    private Object value;
    private Object type;

    public void setName(String name) { this.name = name; }
    public void setValue(Object value) { this.value = value; }
    public void setType(Object type) { this.type = type; }

    public String getName() { return name; }
    public Object getValue() { return value; }
    public Object getType() { return type; }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
