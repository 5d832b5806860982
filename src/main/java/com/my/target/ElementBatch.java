/*
 * Sorts elements into four groups by their runtime type, so callers can add them one at a time or
 * merge in another batch, then read each group back as a fresh copy. addElement inserts priority
 * elements at their sorted position in a list, while animated elements sit in a set and are only
 * sorted when collected. Merging with a positive duration first turns percent positions into
 * absolute values against that duration.
 */
package com.my.target;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ElementBatch {
    /**
     * Holds elements that match none of the typed groups; as a set, an element equal to one
     * already held is dropped.
     */
    private final Set<Element> otherElements = new HashSet<>();

    private final Set<AnimatedElement> animatedElements = new HashSet<>();

    /**
     * addElement keeps this list in sortOrder by inserting each element at its binary-search
     * position.
     */
    private final List<PriorityElement> priorityElements = new ArrayList<>();

    private final List<MarkerElement> markers = new ArrayList<>();

    private final Comparator<PriorityElement> sortOrder = ElementBatch::comparePriority;

    private ElementBatch() {
    }

    /**
     * The arguments go to NumberUtils.compare in reverse order, so the resulting order is the
     * reverse of that method's.
     */
    private static int compareByPriority(PriorityElement a, PriorityElement b) {
        return NumberUtils.compare(b.getPriority(), a.getPriority());
    }

    /**
     * The operands are reversed here too: b's time minus a's, cast to int, which puts the larger
     * time first.
     */
    private static int compareByTime(AnimatedElement a, AnimatedElement b) {
        return (int) (b.getTime() - a.getTime());
    }

    @NonNull
    public static ElementBatch create() {
        return new ElementBatch();
    }

    public static int compareAnimated(AnimatedElement a, AnimatedElement b) {
        return compareByTime(a, b);
    }

    public static int comparePriority(PriorityElement a, PriorityElement b) {
        return compareByPriority(a, b);
    }

    /**
     * Only otherElements is scanned, and the match calls equals on the given type, so an element
     * with a null type never matches.
     */
    @NonNull
    public ArrayList<Element> getElementsByType(@NonNull String type) {
        ArrayList<Element> elements = new ArrayList<>();
        for (Element element : this.otherElements) {
            if (type.equals(element.getType())) {
                elements.add(element);
            }
        }
        return elements;
    }

    public void merge(@NonNull ElementBatch elementBatch, float currentDuration) {
        // Add other elements, markers as-is
        otherElements.addAll(elementBatch.getOtherElements());
        markers.addAll(elementBatch.getMarkers());

        // With no positive duration, elements are appended as they are, without the sorted
        // insertion that addElement does.
        if (currentDuration <= 0) {
            animatedElements.addAll(elementBatch.getAnimatedElements());
            priorityElements.addAll(elementBatch.getPriorityElements());
        } else {
            // Percent-based positions are converted to absolute values of the given duration
            for (AnimatedElement element : elementBatch.getAnimatedElements()) {
                float percent = element.getPercent();
                // A negative percent means the element has no percent position and keeps its
                // value; for example, 25 percent of a duration of 40 gives a value of 10, and the
                // offset becomes -1.
                if (percent >= 0) {
                    element.setValue(percent * currentDuration / 100f);
                    element.setOffset(-1f);
                }
                // The copied set still holds the source batch's element objects, so the source's
                // elements see these new values too.
                addElement(element);
            }
            for (PriorityElement element : elementBatch.getPriorityElements()) {
                float percent = element.getPercent();
                if (percent >= 0) {
                    element.setValue(percent * currentDuration / 100f);
                    element.setOffset(-1f);
                }
                addElement(element);
            }
        }
    }

    public void addElement(@NonNull Element element) {
        // The order of checks matters: an element that is both animated and priority goes only
        // into the animated set.
        if (element instanceof AnimatedElement) {
            animatedElements.add((AnimatedElement) element);
        } else if (element instanceof PriorityElement) {
            PriorityElement priorityElement = (PriorityElement) element;

            // Keep the list sorted by inserting at the binary search position
            int index = Collections.binarySearch(
                priorityElements,
                priorityElement,
                sortOrder
            );
            // binarySearch returns -(insertion point) - 1 when it finds no equal element, so -3
            // becomes index 2; on a match, the new element goes in at the found index.
            index = index < 0 ? (-index - 1) : index;
            priorityElements.add(index, priorityElement);
        } else if (element instanceof MarkerElement) {
            markers.add((MarkerElement) element);
        } else {
            otherElements.add(element);
        }
    }

    public void collectAnimated(@NonNull List<AnimatedElement> elements) {
        elements.addAll(animatedElements);
        // Entries already in the caller's list are sorted together with the appended ones.
        Collections.sort(elements, ElementBatch::compareAnimated);
    }

    @NonNull
    public ArrayList<PriorityElement> getPriorityElements() {
        // Returns a copy, so changes by the caller don't alter the batch, though the elements are
        // the same objects.
        return new ArrayList<>(priorityElements);
    }

    @NonNull
    public ArrayList<MarkerElement> getMarkers() {
        return new ArrayList<>(markers);
    }

    @NonNull
    public Set<AnimatedElement> getAnimatedElements() {
        return new HashSet<>(animatedElements);
    }

    @NonNull
    public Set<Element> getOtherElements() {
        return new HashSet<>(otherElements);
    }

    public boolean hasElements() {
        return !otherElements.isEmpty() ||
            !animatedElements.isEmpty() ||
            !priorityElements.isEmpty() ||
            !markers.isEmpty();
    }

    public void addElements(@NonNull ArrayList<Element> elements) {
        for (Element element : elements) {
            this.addElement(element);
        }
    }

    /**
     * Adds straight to the set, like addElement's animated branch but with no type check.
     */
    public void addAnimatedElements(@NonNull ArrayList<AnimatedElement> animatedElements) {
        this.animatedElements.addAll(animatedElements);
    }
}
