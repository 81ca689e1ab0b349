/*
 * Maps an integer type, fixed when the factory is built, to a new object made from a render node
 * and its render properties. Every call to a builds a fresh object. Most cases wrap the node's a
 * field, cast to n82. Some also read values from renderProps through keys held in yb4 or wb4, and
 * type 8 returns a platform StrikethroughSpan.
 */
package unnamed;

import android.text.style.StrikethroughSpan;

import java.util.HashMap;

/**
 * Creates the span for a node, selected by the type given at construction.
 */
public final class NodeFactory implements ag3 {
    public final int type;

    public NodeFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object a(kx3 renderNode, m82 renderProps) {
        // Type 0 and every value outside 1 to 9 (for example 10 or -1) both build an ht from the
        // node, with 0 and 1 as the second argument respectively.
        switch (this.type) {
            case 0:
                n82 node = (n82) renderNode.a;
                return new ht(node, 0);
            case 1:
                n82 node2 = (n82) renderNode.a;
                return new t90(node2);
            case 2:
                n82 node3 = (n82) renderNode.a;
                return new u90(0, node3);
            case 3:
                // Types 3 and 9 ignore the node and its properties entirely and build ky0 with 0
                // and 1 respectively.
                return new ky0(0);
            case 4:
                n82 node4 = (n82) renderNode.a;
                return new pi1(node4, (Integer) yb4.d.a(renderProps));
            case 5:
                n82 node5 = (n82) renderNode.a;
                String text = (String) wb4.b.a(renderProps);
                yb4 nodeConfig = (yb4) renderNode.b;
                d01 nodeHandler = (d01) renderNode.f;
                HashMap map = renderProps.a;
                // The jn1 is read straight from the property map, so it is null when wb4.d has no
                // entry.
                jn1 jn1 = (jn1) map.get(wb4.d);
                cl cl = new cl(text, nodeConfig, nodeHandler, jn1);
                Object d2 = map.get(wb4.c);
                // A missing wb4.c entry counts as false, so gl gets true only when the map holds a
                // Boolean true.
                if (d2 == null) {
                    d2 = Boolean.FALSE;
                }
                boolean booleanValue = ((Boolean) d2).booleanValue();
                return new gl(node5, cl, booleanValue);
            case 6:
                n82 node6 = (n82) renderNode.a;
                String name = (String) yb4.e.a(renderProps);
                y01 mapper = (y01) renderNode.d;
                return new p22(node6, name, mapper);
            case 7:
                Object a2 = yb4.a.a(renderProps);
                // This is a reference comparison. Only the vh0.BULLET constant builds a dw; any
                // other value, null included, falls through to build a zl2 with a text label.
                if (vh0.BULLET == a2) {
                    n82 node7 = (n82) renderNode.a;
                    return new dw(node7, (Integer) yb4.b.a(renderProps));
                }
                Object a4 = yb4.c.a(renderProps);
                // Example: a yb4.c value of 3 gives the label "3." followed by a no-break space,
                // and a null value gives "null." followed by the same space.
                String label = String.valueOf(a4).concat(".\u00A0");
                n82 node8 = (n82) renderNode.a;
                return new zl2(node8, label);
            case 8:
                return new StrikethroughSpan();
            case 9:
                return new ky0(1);
            default:
                n82 node9 = (n82) renderNode.a;
                return new ht(node9, 1);
        }
    }
}
