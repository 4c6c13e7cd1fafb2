// Stands in for Minecraft's render command queue: keeps what it is handed so a run can read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
    public final List<Object> models = new ArrayList<>();
    public final List<class_2960> textures = new ArrayList<>();
    public final List<class_2561> labels = new ArrayList<>();
    public final List<class_1799> armour = new ArrayList<>();
    public final List<class_1799> items = new ArrayList<>();
}
