/*
 * Collects Disposables so they can be released together, in one of two storage modes chosen by
 * kind: 0 keeps them in an ObjectSet hash table, and any other value keeps them in a LinkedList.
 * The store is created on the first add and held in the container field until dispose detaches it
 * under the lock and disposes each item outside the lock. Once disposed, the holder stays
 * disposed: add disposes the incoming item at once, and remove and size report nothing. Every read
 * and write of container happens inside synchronized (this), with the volatile disposed flag
 * checked first as a lock-free shortcut.
 */
package app.disposable;

import app.container.DisposableHolder;
import app.download.MiscUtils;

import app.internal.Exceptions;
import app.internal.ObjectSet;

import app.errors.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class DisposableContainer implements Disposable, DisposableHolder {
    /**
     * Holds an ObjectSet when kind is 0 and a List otherwise. It is null before the first add and
     * after dispose.
     */
    public Object container;
    /**
     * Once set to true it is never cleared. It is read without the lock as a fast path and read
     * again inside the lock before any change.
     */
    public volatile boolean disposed;
    /**
     * Fixed at construction, it selects the storage mode in the switch of every method.
     */
    public final int kind;

    public DisposableContainer(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        List errors = null;
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    ObjectSet objectSet;
                    // Setting the flag and detaching the store in one locked step lets only one
                    // caller go on to dispose the items. Concurrent add calls then see disposed
                    // and dispose their own argument instead.
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        objectSet = (ObjectSet) this.container;
                        this.container = null;
                    }
                    if (objectSet != null) {
                        // Walks the raw hash table. Empty slots are null and fail the instanceof
                        // test, so only stored items are disposed.
                        for (Object item : objectSet.table) {
                            if (item instanceof Disposable) {
                                try {
                                    ((Disposable) item).dispose();
                                } catch (Throwable error) {
                                    // Each failure goes to MiscUtils.rethrowFatal first and is
                                    // then recorded, so the remaining items are still disposed.
                                    MiscUtils.rethrowFatal(error);
                                    if (errors == null) {
                                        errors = new ArrayList();
                                    }
                                    errors.add(error);
                                }
                            }
                        }
                        // Errors are thrown only after every item was visited. A single failure is
                        // propagated through Exceptions.propagate, and two or more are wrapped
                        // together in a CompositeException.
                        if (errors != null) {
                            if (errors.size() != 1) {
                                throw new CompositeException(errors);
                            }
                            throw Exceptions.propagate((Throwable) errors.get(0));
                        }
                    }
                }
                return;
            default:
                if (!this.disposed) {
                    List items;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        items = (List) this.container;
                        this.container = null;
                    }
                    if (items != null) {
                        // Items are disposed in the order add inserted them, since the store is a
                        // LinkedList.
                        for (Disposable disposable : (List<Disposable>) items) {
                            try {
                                disposable.dispose();
                            } catch (Throwable error) {
                                MiscUtils.rethrowFatal(error);
                                if (errors == null) {
                                    errors = new ArrayList();
                                }
                                errors.add(error);
                            }
                        }
                        if (errors != null) {
                            if (errors.size() != 1) {
                                throw new CompositeException(errors);
                            }
                            throw Exceptions.propagate((Throwable) errors.get(0));
                        }
                    }
                }
                return;
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        boolean removed = true;
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(disposable, "disposables is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            ObjectSet objectSet = (ObjectSet) this.container;
                            if (objectSet != null) {
                                Object[] table = objectSet.table;
                                int mask = objectSet.mask;
                                // Probing starts at the mixed hash masked to the table size; with
                                // mask 15 and a mixed hash of 37, it starts at slot 5.
                                int hash = mask & ObjectSet.hash(disposable.hashCode());
                                Object entry = table[hash];
                                if (entry == null) {
                                    removed = false;
                                } else if (entry.equals(disposable)) {
                                    objectSet.removeEntry(hash, table, mask);
                                } else {
                                    // Linear probing until the item or an empty slot is found
                                    while (true) {
                                        // Masking the increment wraps the probe, so with mask 15
                                        // slot 15 is followed by slot 0.
                                        hash = mask & (hash + 1);
                                        Object next = table[hash];
                                        if (next == null) {
                                            removed = false;
                                            break;
                                        } else if (next.equals(disposable)) {
                                            objectSet.removeEntry(hash, table, mask);
                                            break;
                                        }
                                    }
                                }
                                // True only when an equal entry was found and removed. Reaching a
                                // null slot on the probe path means the item is absent.
                                return removed;
                            }
                        }
                    }
                }
                // Reached when the holder is disposed or nothing was ever added.
                return false;
            default:
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (List) this.container;
                            // List.remove drops only the first equal element, so an item added
                            // twice needs two removals.
                            if (list == null || !list.remove(disposable)) {
                                return false;
                            }
                            return true;
                        }
                    }
                }
                return false;
        }
    }

    /**
     * The item is disposed outside the lock and only when this call removed it, so an item not
     * held here is left untouched.
     */
    public boolean removeAndDispose(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (!remove(disposable)) {
                    return false;
                }
                disposable.dispose();
                return true;
            default:
                if (!remove(disposable)) {
                    return false;
                }
                disposable.dispose();
                return true;
        }
    }

    public boolean add(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            ObjectSet objectSet = (ObjectSet) this.container;
                            if (objectSet == null) {
                                objectSet = new ObjectSet();
                                this.container = objectSet;
                            }
                            objectSet.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached only after dispose. The item is disposed at once instead of being
                // stored, and false reports that.
                disposable.dispose();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (List) this.container;
                            if (list == null) {
                                // The store is created lazily, so a holder that never receives an
                                // item allocates nothing.
                                list = new LinkedList();
                                this.container = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    /**
     * Returns 0 when disposed or empty. Otherwise it reads the count under the lock, from the
     * set's size field or the list's size().
     */
    public int size() {
        int i = 0;
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            Object store = this.container;
            if (store != null) {
                i = this.kind == 0 ? ((ObjectSet) store).size : ((List) store).size();
            }
            return i;
        }
    }
}
