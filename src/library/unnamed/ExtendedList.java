/*
 * Joins java.util.List with ExtendedCollection and adds no members.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List, ExtendedCollection {
}
