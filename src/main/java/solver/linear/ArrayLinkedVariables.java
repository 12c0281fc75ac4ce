/*
 * Stores one row's sparse terms, each a variable id and a float coefficient, in three parallel
 * arrays. The arrays are chained as a singly linked list through nextIndices, starting at head,
 * and every walk stops at -1 or after size nodes. Inserts place a new id after the last node with
 * a smaller id, so a list built only by these methods stays sorted by ascending id. tail marks the
 * append position until the arrays fill; after that, isTailFull makes inserts reuse a slot marked
 * -1 or double the capacity. Each insert or removal updates the variable's usageCount and row
 * membership, and ids map back to LinearVariable objects through solverVariables.indexedVariables.
 */
package solver.linear;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.Arrays;

import inspiration.InspirationCallback;

import XMC.Base.Interface.ComposeHelpers;

public final class ArrayLinkedVariables {
    public int[] nextIndices;
    public final SolverRow row;
    public final InspirationCallback solverVariables;
    public int[] variables;
    public int capacity = 8;
    public int size = 0;
    public int head = -1;
    public boolean isTailFull = false;
    /**
     * Field initializers run in declaration order, so capacity is already 8 when this array and
     * the ones built in the constructor are sized.
     */
    public float[] values = new float[this.capacity];
    public int tail = -1;

    public ArrayLinkedVariables(SolverRow solverRow, InspirationCallback inspirationCallback) {
        this.variables = new int[this.capacity];
        this.nextIndices = new int[this.capacity];
        this.row = solverRow;
        this.solverVariables = inspirationCallback;
    }

    public final void addVariable(LinearVariable var, float value, boolean removeFromDefinitionExpression) {
        int index;
        // Coefficients within ±0.001 are ignored, so adding 0.0005 changes nothing.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        // An empty list always starts over at slot 0, and tail advances to mark that slot as used.
        if (this.head == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variables[this.head] = var.id;
            this.nextIndices[this.head] = -1;
            var.usageCount++;
            var.addToRow(this.row);
            this.size++;
            if (!this.isTailFull) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.isTailFull = true;
                    this.tail = this.variables.length - 1;
                }
                return;
            }
            return;
        }
        // The scan either finds the same id or remembers in previous the last node with a smaller
        // id, which becomes the insertion point.
        int current = this.head;
        int count = 0;
        int previous = -1;
        while (true) {
            if (current == -1 || count >= this.size) {
                break;
            }
            // Sums instead of overwriting, and snaps results within ±0.001 to zero. For example,
            // 1.0 + (-0.9995) = 0.0005 becomes 0, and that node is then unlinked.
            if (this.variables[current] == var.id) {
                float sum = this.values[current] + value;
                if (sum > -0.001f && sum < 0.001f) {
                    sum = 0.0f;
                }
                this.values[current] = sum;
                // Because the list is sorted, previous is the direct predecessor here. Unlike
                // removeVariable, this path leaves the slot's id in place instead of writing -1.
                if (sum == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        this.nextIndices[previous] = this.nextIndices[current];
                    }
                    // usageCount drops either way; the flag only controls whether the variable is
                    // told to leave this row.
                    if (removeFromDefinitionExpression) {
                        var.removeFromRow(this.row);
                    }
                    if (this.isTailFull) {
                        this.tail = current;
                    }
                    var.usageCount--;
                    this.size--;
                    return;
                }
                return;
            }
            if (this.variables[current] < var.id) {
                previous = current;
            }
            current = this.nextIndices[current];
            count++;
        }
        // Slot choice works as follows. Without isTailFull, the new entry goes at tail+1. With it,
        // the entry reuses tail when that slot is marked -1, otherwise scans for any -1 slot while
        // size is below the array length, and otherwise grows. For example, with 8 of 8 slots used
        // and tail 7 holding an id, index becomes 8, the scan is skipped and the arrays double to
        // 16.
        int nextSlot = this.tail + 1;
        if (this.isTailFull) {
            if (this.variables[this.tail] != -1) {
                index = this.variables.length;
            } else {
                index = this.tail;
            }
        } else {
            index = nextSlot;
        }
        if (index >= this.variables.length && this.size < this.variables.length) {
            for (int slot = 0; slot < this.variables.length; slot++) {
                if (this.variables[slot] == -1) {
                    index = slot;
                    break;
                }
            }
        }
        // Arrays.copyOf fills new variables slots with 0, not -1. tail is set to index-1 so the
        // increment below lands on the new slot.
        if (index >= this.variables.length) {
            index = this.variables.length;
            this.capacity *= 2;
            this.isTailFull = false;
            this.tail = index - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variables[index] = var.id;
        this.values[index] = value;
        // Links the new node after previous, or makes it the new head when no smaller id exists.
        if (previous != -1) {
            this.nextIndices[index] = this.nextIndices[previous];
            this.nextIndices[previous] = index;
        } else {
            this.nextIndices[index] = this.head;
            this.head = index;
        }
        var.usageCount++;
        var.addToRow(this.row);
        this.size++;
        if (!this.isTailFull) {
            this.tail++;
        }
        if (this.tail >= this.variables.length) {
            this.isTailFull = true;
            this.tail = this.variables.length - 1;
        }
    }

    /**
     * Tells each listed variable to drop this row, then resets the pointers so the next insert
     * starts at slot 0. The array contents and each variable's usageCount are left as they were.
     */
    public final void clear() {
        int current = this.head;
        for (int count = 0; current != -1 && count < this.size; count++) {
            LinearVariable variable = ((LinearVariable[]) this.solverVariables.indexedVariables)[this.variables[current]];
            if (variable != null) {
                variable.removeFromRow(this.row);
            }
            current = this.nextIndices[current];
        }
        this.head = -1;
        this.tail = -1;
        this.isTailFull = false;
        this.size = 0;
    }

    /**
     * Linear walk that returns 0 for an absent variable.
     */
    public final float getVariableValue(LinearVariable variable) {
        int current = this.head;
        for (int count = 0; current != -1 && count < this.size; count++) {
            if (this.variables[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0.0f;
    }

    /**
     * For each node in list order, appends " -> ", the coefficient, " : " and the variable looked
     * up by id.
     */
    public final String toString() {
        int current = this.head;
        String str = "";
        for (int count = 0; current != -1 && count < this.size; count++) {
            str = ComposeHelpers.newBuilderWith(ComposeHelpers.newBuilderWith(PlanetUtils.concat(str, " -> ")).append(this.values[current]).append(" : ")
                    .toString()).append(((LinearVariable[]) this.solverVariables.indexedVariables)[this.variables[current]]).toString();
            current = this.nextIndices[current];
        }
        return str;
    }

    public final int getCurrentSize() {
        return this.size;
    }

    /**
     * index counts list positions, not array slots, and each call walks from head. A loop that
     * calls this for every i therefore takes quadratic time, and an index of size or more returns
     * null.
     */
    public final LinearVariable getVariable(int index) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == index) {
                return ((LinearVariable[]) this.solverVariables.indexedVariables)[this.variables[current]];
            }
            current = this.nextIndices[current];
            count++;
        }
        return null;
    }

    /**
     * Same walk as getVariable, returning 0 when index is out of range.
     */
    public final float getVariableValueAt(int index) {
        int current = this.head;
        for (int count = 0; current != -1 && count < this.size; count++) {
            if (count == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0.0f;
    }

    /**
     * Overwrites rather than sums, and only an exact 0 removes the entry. Unlike addVariable there
     * is no ±0.001 cut-off, so 0.0005 is stored.
     */
    public final void setVariable(LinearVariable variable, float value) {
        int index;
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        if (this.head == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageCount++;
            variable.addToRow(this.row);
            this.size++;
            if (!this.isTailFull) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.isTailFull = true;
                    this.tail = this.variables.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int current = this.head;
        int count = 0;
        int previous = -1;
        while (true) {
            if (current == -1 || count >= this.size) {
                break;
            }
            if (this.variables[current] == variable.id) {
                this.values[current] = value;
                return;
            }
            if (this.variables[current] < variable.id) {
                previous = current;
            }
            current = this.nextIndices[current];
            count++;
        }
        int nextSlot = this.tail + 1;
        if (this.isTailFull) {
            if (this.variables[this.tail] != -1) {
                index = this.variables.length;
            } else {
                index = this.tail;
            }
        } else {
            index = nextSlot;
        }
        if (index >= this.variables.length && this.size < this.variables.length) {
            for (int slot = 0; slot < this.variables.length; slot++) {
                if (this.variables[slot] == -1) {
                    index = slot;
                    break;
                }
            }
        }
        if (index >= this.variables.length) {
            index = this.variables.length;
            this.capacity *= 2;
            this.isTailFull = false;
            this.tail = index - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variables[index] = variable.id;
        this.values[index] = value;
        if (previous != -1) {
            this.nextIndices[index] = this.nextIndices[previous];
            this.nextIndices[previous] = index;
        } else {
            this.nextIndices[index] = this.head;
            this.head = index;
        }
        variable.usageCount++;
        variable.addToRow(this.row);
        this.size++;
        if (!this.isTailFull) {
            this.tail++;
        }
        // Marks the arrays full as soon as size reaches their length, even if tail has not caught
        // up.
        if (this.size >= this.variables.length) {
            this.isTailFull = true;
        }
        if (this.tail >= this.variables.length) {
            this.isTailFull = true;
            this.tail = this.variables.length - 1;
        }
    }

    /**
     * Returns the removed coefficient, or 0 when the list is empty or the id is absent. The slot
     * is marked -1, and under isTailFull tail is pointed at it. For example, with 8 of 8 slots
     * used, removing slot 3 sends the next insert to slot 3.
     */
    public final float removeVariable(LinearVariable variable, boolean removeFromDefinitionExpression) {
        int next;
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int previous = -1;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    this.nextIndices[previous] = this.nextIndices[current];
                }
                if (removeFromDefinitionExpression) {
                    variable.removeFromRow(this.row);
                }
                variable.usageCount--;
                this.size--;
                this.variables[current] = -1;
                if (this.isTailFull) {
                    this.tail = current;
                }
                // Only the id was cleared, so values[current] still holds the old coefficient
                // being returned.
                return this.values[current];
            }
            // previous follows every node here, unlike in the insert scans, because unlinking
            // needs the direct predecessor.
            next = this.nextIndices[current];
            count++;
            previous = current;
            current = next;
        }
        return 0.0f;
    }
}
