/*
 * One linear row, printed as "variable = constant + terms", where variable is null before pivoting
 * and the terms live in an ArrayLinkedVariables. Inequality rows come from createRowGreaterThan or
 * createRowLowerThan, and addError attaches an error term. pivot solves the row for one term,
 * updateFromRow substitutes another row's definition, and removeFromRow folds a final-valued
 * variable into the constant. The last two set c.failed when a defined row is left with no terms.
 */
package solver.linear;

import androidx.constraintlayout.core.SolverVariable$Type;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.ArrayList;

import inspiration.InspirationCallback;

import XMC.Base.Interface.ComposeHelpers;

public class SolverRow {
    /**
     * Owns the term list, which is built with this row as its owner.
     */
    public final ArrayLinkedVariables linked;
    /**
     * Set to true by removeFromRow or updateFromRow when the row is left with no terms.
     */
    public boolean isSimpleDefinition = false;
    /**
     * The variable this row defines; pivot sets it and moves any previous one back among the
     * terms.
     */
    public LinearVariable variable = null;
    public float constant = 0.0f;
    public final ArrayList variables = new ArrayList();

    public SolverRow(InspirationCallback inspirationCallback) {
        this.linked = new ArrayLinkedVariables(this, inspirationCallback);
    }

    /**
     * Adds two fresh variables with +1 and -1. setVariable overwrites by id, so both terms survive
     * only when the two variables have different ids.
     */
    public final void addError(LinearContext c, int strength) {
        this.linked.setVariable(c.createVariable(strength), 1.0f);
        this.linked.setVariable(c.createVariable(strength), -1.0f);
    }

    /**
     * A nonzero strength becomes the constant, and a negative one flips every sign. Strength 3
     * gives constant 3 with -A +B +Slack; strength -3 gives constant 3 with +A -B -Slack. Strength
     * 0 leaves the constant unchanged.
     */
    public final void createRowGreaterThan(LinearVariable variableA, LinearVariable variableB, LinearVariable variableSlack, int strength) {
        boolean inverse = false;
        if (strength != 0) {
            if (strength < 0) {
                strength *= -1;
                inverse = true;
            }
            this.constant = strength;
        }
        if (!inverse) {
            this.linked.setVariable(variableA, -1.0f);
            this.linked.setVariable(variableB, 1.0f);
            this.linked.setVariable(variableSlack, 1.0f);
        } else {
            this.linked.setVariable(variableA, 1.0f);
            this.linked.setVariable(variableB, -1.0f);
            this.linked.setVariable(variableSlack, -1.0f);
        }
    }

    /**
     * Same as createRowGreaterThan except for the slack sign. Strength 3 gives constant 3 with -A
     * +B -Slack.
     */
    public final void createRowLowerThan(LinearVariable variableA, LinearVariable variableB, LinearVariable variableSlack, int strength) {
        boolean inverse = false;
        if (strength != 0) {
            if (strength < 0) {
                strength *= -1;
                inverse = true;
            }
            this.constant = strength;
        }
        if (!inverse) {
            this.linked.setVariable(variableA, -1.0f);
            this.linked.setVariable(variableB, 1.0f);
            this.linked.setVariable(variableSlack, -1.0f);
        } else {
            this.linked.setVariable(variableA, 1.0f);
            this.linked.setVariable(variableB, -1.0f);
            this.linked.setVariable(variableSlack, 1.0f);
        }
    }

    public LinearVariable pickPivotCandidate(boolean[] dontUse) {
        return pickPivotInRow(dontUse, null);
    }

    /**
     * True only when no variable is defined, the constant is exactly 0 and there are no terms.
     */
    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.linked.getCurrentSize() == 0;
    }

    /**
     * Picks the most negative coefficient among SLACK or ERROR terms that are neither flagged in
     * dontUse, which is indexed by variable id, nor toIgnore. For example, between -2 and -0.5 it
     * picks -2, and on a tie the earlier term wins. It returns null when no candidate is negative.
     */
    public final LinearVariable pickPivotInRow(boolean[] dontUse, LinearVariable toIgnore) {
        int count = this.linked.getCurrentSize();
        LinearVariable pivot = null;
        float coefficient = 0.0f;
        for (int i = 0; i < count; i++) {
            float variableCoefficient = this.linked.getVariableValueAt(i);
            if (variableCoefficient < 0.0f) {
                LinearVariable candidateVariable = this.linked.getVariable(i);
                if ((dontUse == null || !dontUse[candidateVariable.id]) && candidateVariable != toIgnore) {
                    SolverVariable$Type type = candidateVariable.type;
                    // only slack and error variables can be picked as pivot
                    if ((type == SolverVariable$Type.SLACK || type == SolverVariable$Type.ERROR) && variableCoefficient < coefficient) {
                        coefficient = variableCoefficient;
                        pivot = candidateVariable;
                    }
                }
            }
        }
        return pivot;
    }

    /**
     * Solves the row for v. Reading it as 0 = 6 + 2v + 4x, v's coefficient 2 gives amount -2, so
     * the constant becomes -3 and x's coefficient becomes -2, meaning v = -3 - 2x. When amount is
     * exactly 1 the division is skipped.
     */
    public final void pivot(LinearVariable v) {
        if (this.variable != null) {
            this.linked.setVariable(this.variable, -1.0f);
            this.variable.definitionIndex = -1;
            this.variable = null;
        }
        float amount = this.linked.removeVariable(v, true) * (-1.0f);
        this.variable = v;
        if (amount == 1.0f) {
            return;
        }
        this.constant /= amount;
        ArrayLinkedVariables variables = this.linked;
        int j = variables.getCurrentSize();
        int count = 0;
        int current = variables.head;
        // Divides the stored coefficients in place by walking the term list's arrays directly,
        // bounded by size.
        while (current != -1 && count < j) {
            float[] vals = variables.values;
            vals[current] = vals[current] / amount;
            current = variables.nextIndices[current];
            count++;
        }
    }

    /**
     * Acts only on a variable flagged isFinalValue. It adds v.coefficient times v's coefficient in
     * this row to the constant; for example, 10 × 2 added to 1 gives 21. The term is then removed.
     */
    public final void removeFromRow(LinearContext c, LinearVariable v, boolean removeFromDefinitionExpression) {
        if (v.isFinalValue) {
            float value = this.linked.getVariableValue(v);
            this.constant = (v.coefficient * value) + this.constant;
            this.linked.removeVariable(v, removeFromDefinitionExpression);
            if (removeFromDefinitionExpression) {
                v.removeFromRow(this);
            }
            if (this.linked.getCurrentSize() == 0) {
                this.isSimpleDefinition = true;
                c.failed = true;
            }
        }
    }

    /**
     * Substitutes definition into this row. With this row as 3 + 2y + z and definition y = 1 + 4x,
     * k is 2, giving z + 8x and constant 3 + 2 = 5. addVariable sums with existing terms and drops
     * those that cancel.
     */
    public void updateFromRow(LinearContext c, SolverRow definition, boolean removeFromDefinitionExpression) {
        float constantValue = this.linked.getVariableValue(definition.variable);
        this.linked.removeVariable(definition.variable, removeFromDefinitionExpression);
        ArrayLinkedVariables definitionVariables = definition.linked;
        int count = definitionVariables.getCurrentSize();
        for (int i = 0; i < count; i++) {
            LinearVariable definitionVariable = definitionVariables.getVariable(i);
            this.linked.addVariable(definitionVariable, definitionVariables.getVariableValue(definitionVariable) * constantValue, removeFromDefinitionExpression);
        }
        this.constant += definition.constant * constantValue;
        if (removeFromDefinitionExpression) {
            definition.variable.removeFromRow(this);
        }
        // Failure is flagged only for a row that defines a variable; an undefined row may end up
        // empty without it.
        if (this.variable != null && this.linked.getCurrentSize() == 0) {
            this.isSimpleDefinition = true;
            c.failed = true;
        }
    }

    /**
     * Writes "0" when no variable is defined, followed by " = ". The constant is written only when
     * nonzero. The first written term gets a leading "- " only if it is negative, and later terms
     * use " + " or " - " with a positive magnitude. A coefficient of exactly 1 is omitted, and
     * "0.0" is written when neither the constant nor any term was written.
     */
    @Override
    public String toString() {
        boolean addedFirstElement = false;
        String sVariableName = this.variable == null ? "0" : "" + this.variable;
        String s2 = PlanetUtils.concat(sVariableName, " = ");
        if (this.constant != 0.0f) {
            s2 = ComposeHelpers.newBuilderWith(s2).append(this.constant).toString();
            addedFirstElement = true;
        }
        int count = this.linked.getCurrentSize();
        for (int i = 0; i < count; i++) {
            LinearVariable v = this.linked.getVariable(i);
            if (v != null) {
                float amount = this.linked.getVariableValueAt(i);
                if (amount != 0.0f) {
                    String s1 = v.toString();
                    if (!addedFirstElement) {
                        if (amount < 0.0f) {
                            s2 = PlanetUtils.concat(s2, "- ");
                            amount *= -1.0f;
                        }
                    } else if (amount > 0.0f) {
                        s2 = PlanetUtils.concat(s2, " + ");
                    } else {
                        s2 = PlanetUtils.concat(s2, " - ");
                        amount *= -1.0f;
                    }
                    if (amount == 1.0f) {
                        s2 = PlanetUtils.concat(s2, s1);
                    } else {
                        s2 = s2 + amount + " " + s1;
                    }
                    addedFirstElement = true;
                }
            }
        }
        if (!addedFirstElement) {
            return PlanetUtils.concat(s2, "0.0");
        }
        return s2;
    }
}
