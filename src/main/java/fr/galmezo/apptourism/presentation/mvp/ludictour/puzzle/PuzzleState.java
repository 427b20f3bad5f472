/*
 * Models each state of the puzzle screen as an immutable value object under a sealed hierarchy.
 * The states are a start warning with a chrono value, an idle or loading phase, a solving state
 * that holds piece images, a deck, a board and an optional move, and a result with a success flag,
 * an image URL and an optional chrono value. A state is never changed in place: the copy methods
 * build a new instance, and the static mask-based copy overloads fill any argument whose mask bit
 * is set from an existing instance. Moves are built from Position values, which pair a Zone with
 * an index, grouped into PieceMove from/to pairs and wrapped by the Drag, Tap and Auto move
 * actions.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle;

import android.graphics.Bitmap;

import app.data.model.Size;

import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * States of the puzzle game screen.
 */
public abstract sealed class PuzzleState {
    /**
     * State that carries only a chrono value, which is required here but nullable in Solving and
     * Result. Two warnings are equal exactly when their chrono values are equal under the
     * null-safe Intrinsics.areEqual.
     */
    public static final class StartWarning extends PuzzleState {
        @NotNull
        private final ChronoValue chronoValue;

        public StartWarning(@NotNull final ChronoValue chronoValue) {
            // The Kotlin runtime check throws if the argument is null, naming the parameter. So a
            // StartWarning can never be built without a chrono value.
            Intrinsics.checkNotNullParameter(chronoValue, "chronoValue");
            this.chronoValue = chronoValue;
        }

        @NotNull
        public final ChronoValue getChronoValue() {
            return this.chronoValue;
        }

        @Override
        public boolean equals(@Nullable final Object obj) {
            // An identity match returns true at once. Otherwise only another StartWarning can be
            // equal, and then only by comparing its field.
            if (this != obj) {
                if (obj instanceof PuzzleState.StartWarning) {
                    final PuzzleState.StartWarning that = (PuzzleState.StartWarning) obj;
                    return Intrinsics.areEqual(this.chronoValue, that.chronoValue);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // The hash is just the chrono value's hash, so two warnings that are equal under
            // equals also hash alike.
            final ChronoValue value = this.chronoValue;
            return value != null ? value.hashCode() : 0;
        }

        @NotNull
        @Override
        public java.lang.String toString() {
            return "StartWarning(chronoValue=" + this.chronoValue + ")";
        }
    }

    /**
     * Its constructor is private and it is sealed, so only the nested Idle and Loading classes can
     * be phases.
     */
    public abstract static sealed class Phase extends PuzzleState {
        private Phase() {
            //noop
        }

        /**
         * Stateless phase with one shared INSTANCE and a private constructor. It does not override
         * equals, so comparison is by identity, which holds because only INSTANCE can exist.
         */
        public static final class Idle extends Phase {
            @NotNull
            public static final Idle INSTANCE = new Idle();

            private Idle() {
                //noop
            }
        }

        /**
         * Loading phase whose single shown flag is the whole of its identity for equals, hashCode
         * and toString.
         */
        public static final class Loading extends Phase {
            private final boolean shown;

            public Loading(boolean shown) {
                this.shown = shown;
            }

            public final boolean getShown() {
                return this.shown;
            }

            /**
             * Builds a new Loading from the argument alone, ignoring this instance's flag. For
             * example, new Loading(true).copy(false) gives a Loading whose shown is false, and the
             * original is left untouched.
             */
            @NotNull
            public final Loading copy(boolean shown) {
                return new Loading(shown);
            }

            @Override
            public boolean equals(@Nullable final Object obj) {
                if (this != obj) {
                    if (obj instanceof PuzzleState.Phase.Loading) {
                        final PuzzleState.Phase.Loading that = (PuzzleState.Phase.Loading) obj;
                        return this.shown == that.shown;
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Maps true to 1 and false to 0, which matches equals comparing only the flag.
                return this.shown ? 1 : 0;
            }

            @NotNull
            @Override
            public java.lang.String toString() {
                return "Loading(shown=" + this.shown + ")";
            }
        }
    }

    /**
     * State of a puzzle in progress. equals, hashCode and toString cover all seven fields, so two
     * Solving values with the same content compare equal. Changes are made by building a new
     * instance through copy.
     */
    public static final class Solving extends PuzzleState {
        /**
         * May be null here, unlike in StartWarning, so a Solving state can exist without a chrono
         * value.
         */
        @Nullable
        private final ChronoValue chronoValue;
        @NotNull
        private final Size size;
        /**
         * The deck holds DeckPiece entries, each with an int value and a shown flag. The board
         * holds Integer values, and a move's Position picks an entry in one of these two by Zone
         * and index.
         */
        @NotNull
        private final List<Bitmap> pieces;
        @NotNull
        private final List<DeckPiece> deck;
        @NotNull
        private final List<Integer> board;
        /**
         * Null when no move action is attached to this state; otherwise it is one of Drag, Tap or
         * Auto.
         */
        @Nullable
        private final MoveAction movingPiece;
        @Nullable
        private final String info;

        public Solving(@Nullable final ChronoValue chronoValue,
                       @NotNull final Size size,
                       @NotNull final List<Bitmap> pieces,
                       @NotNull final List<DeckPiece> deck,
                       @NotNull final List<Integer> board,
                       @Nullable final MoveAction movingPiece,
                       @Nullable final String info) {
            // Only size, pieces, deck and board are checked; chronoValue, movingPiece and info may
            // be null.
            Intrinsics.checkNotNullParameter(size, "size");
            Intrinsics.checkNotNullParameter(pieces, "pieces");
            Intrinsics.checkNotNullParameter(deck, "deck");
            Intrinsics.checkNotNullParameter(board, "board");
            this.chronoValue = chronoValue;
            this.size = size;
            // The lists are held by reference, not copied. Changing a list after construction
            // therefore changes what this state reports and how it compares and hashes.
            this.pieces = pieces;
            this.deck = deck;
            this.board = board;
            this.movingPiece = movingPiece;
            this.info = info;
        }

        @NotNull
        public final List<Integer> getBoard() {
            return this.board;
        }

        @Nullable
        public final ChronoValue getChronoValue() {
            return this.chronoValue;
        }

        @NotNull
        public final List<DeckPiece> getDeck() {
            return this.deck;
        }

        @Nullable
        public final String getInfo() {
            return this.info;
        }

        @Nullable
        public final MoveAction getMovingPiece() {
            return this.movingPiece;
        }

        @NotNull
        public final List<Bitmap> getPieces() {
            return this.pieces;
        }

        @NotNull
        public final Size getSize() {
            return this.size;
        }

        // Default-argument form of copy: each set bit of mask keeps the field of the given state.
        public static Solving copy(Solving solving, ChronoValue chronoValue, Size size, List<Bitmap> pieces,
                                   List<DeckPiece> deck, List<Integer> board, MoveAction movingPiece, String info,
                                   int mask, Object marker) {
            // Bits follow parameter order: 1 chronoValue, 2 size, 4 pieces, 8 deck, 0x10 board,
            // 0x20 movingPiece, 0x40 info. For example, mask 0x5F sets every bit except 0x20, so
            // copy(s, null, null, null, null, null, m, null, 0x5F, null) returns s with only
            // movingPiece replaced by m.
            if ((mask & 1) != 0) {
                chronoValue = solving.chronoValue;
            }

            if ((mask & 2) != 0) {
                size = solving.size;
            }

            if ((mask & 4) != 0) {
                pieces = solving.pieces;
            }

            if ((mask & 8) != 0) {
                deck = solving.deck;
            }

            if ((mask & 0x10) != 0) {
                board = solving.board;
            }

            if ((mask & 0x20) != 0) {
                movingPiece = solving.movingPiece;
            }

            if ((mask & 0x40) != 0) {
                info = solving.info;
            }

            // Delegates to the instance copy, which re-runs the non-null checks. A clear bit for
            // size, pieces, deck or board paired with a null argument therefore fails there, not
            // silently.
            return solving.copy(chronoValue, size, pieces, deck, board, movingPiece, info);
        }

        @NotNull
        public final Solving copy(@Nullable final ChronoValue chronoValue,
                                  @NotNull final Size size,
                                  @NotNull final List<Bitmap> pieces,
                                  @NotNull final List<DeckPiece> deck,
                                  @NotNull final List<Integer> board,
                                  @Nullable final MoveAction movingPiece,
                                  @Nullable final String info) {
            // Repeats the constructor's checks before constructing; the constructor then checks
            // the same four arguments again.
            Intrinsics.checkNotNullParameter(size, "size");
            Intrinsics.checkNotNullParameter(pieces, "pieces");
            Intrinsics.checkNotNullParameter(deck, "deck");
            Intrinsics.checkNotNullParameter(board, "board");
            return new Solving(chronoValue, size, pieces, deck, board, movingPiece, info);
        }

        @Override
        public boolean equals(@Nullable final Object obj) {
            if (this != obj) {
                if (obj instanceof PuzzleState.Solving) {
                    final PuzzleState.Solving that = (PuzzleState.Solving) obj;
                    // The lists are compared with List.equals, element by element in order, so the
                    // same pieces in a different order make the states unequal.
                    return Intrinsics.areEqual(this.chronoValue, that.chronoValue)
                            && Intrinsics.areEqual(this.size, that.size)
                            && Intrinsics.areEqual(this.pieces, that.pieces)
                            && Intrinsics.areEqual(this.deck, that.deck)
                            && Intrinsics.areEqual(this.board, that.board)
                            && Intrinsics.areEqual(this.movingPiece, that.movingPiece)
                            && Intrinsics.areEqual(this.info, that.info);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            final ChronoValue chrono = this.chronoValue;
            // A null chronoValue starts the hash at 0. Each later field is folded in as 31 *
            // result + hash, with null movingPiece or info adding 0. Field order therefore affects
            // the value, in the same order equals compares.
            int result = chrono != null ? chrono.hashCode() : 0;
            result = 31 * result + this.size.hashCode();
            result = 31 * result + this.pieces.hashCode();
            result = 31 * result + this.deck.hashCode();
            result = 31 * result + this.board.hashCode();
            final MoveAction moving = this.movingPiece;
            result = 31 * result + (moving != null ? moving.hashCode() : 0);
            final String text = this.info;
            result = 31 * result + (text != null ? text.hashCode() : 0);
            return result;
        }

        @NotNull
        @Override
        public java.lang.String toString() {
            return "Solving(chronoValue=" + this.chronoValue + ", size=" + this.size + ", pieces=" + this.pieces
                    + ", deck=" + this.deck + ", board=" + this.board + ", movingPiece=" + this.movingPiece
                    + ", info=" + this.info + ")";
        }

        /**
         * Its private constructor means only the nested Drag, Tap and Auto classes can be move
         * actions.
         */
        public abstract static class MoveAction {
            private MoveAction() {
            }

            /**
             * Move action holding an index and the Position it started from, with no target
             * position.
             */
            public static final class Drag extends MoveAction {
                private final int index;
                @NotNull
                private final Position from;

                public Drag(int index, @NotNull final Position from) {
                    Intrinsics.checkNotNullParameter(from, "from");
                    this.index = index;
                    this.from = from;
                }

                public final int getIndex() {
                    return this.index;
                }

                @NotNull
                public final Position getFrom() {
                    return this.from;
                }

                @Override
                public boolean equals(@Nullable final Object obj) {
                    if (this != obj) {
                        if (obj instanceof PuzzleState.Solving.MoveAction.Drag) {
                            final PuzzleState.Solving.MoveAction.Drag that = (PuzzleState.Solving.MoveAction.Drag) obj;
                            // Both the index and the start position must match; an identity match
                            // has already returned true above.
                            return this.index == that.index && Intrinsics.areEqual(this.from, that.from);
                        }

                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public int hashCode() {
                    // Combined as index * 31 + from.hashCode(). For example, index 3 gives 93 plus
                    // the hash of the start position.
                    int result = this.index;
                    return 31 * result + this.from.hashCode();
                }

                @NotNull
                @Override
                public java.lang.String toString() {
                    return "Drag(index=" + this.index + ", from=" + this.from + ")";
                }
            }

            /**
             * Move action wrapping one PieceMove. It does not override equals or hashCode, so two
             * Tap objects with equal moves are unequal. Solving states holding them compare equal
             * only if they share the same Tap instance.
             */
            public static final class Tap extends MoveAction {
                @NotNull
                private final PieceMove move;

                public Tap(@NotNull final PieceMove move) {
                    Intrinsics.checkNotNullParameter(move, "move");
                    this.move = move;
                }

                @NotNull
                public final PieceMove getMove() {
                    return this.move;
                }
            }

            /**
             * Move action with a required first move and an optional second one, plus a flag for
             * whether it follows a hint.
             */
            public static final class Auto extends MoveAction {
                @NotNull
                private final PuzzleState.Solving.PieceMove first;
                @Nullable
                private final PuzzleState.Solving.PieceMove second;
                /**
                 * Compared and hashed with the two moves, so the same moves with a different flag
                 * give a different Auto.
                 */
                private final boolean afterHint;

                public Auto(@NotNull final PuzzleState.Solving.PieceMove first,
                            @Nullable final PuzzleState.Solving.PieceMove second,
                            boolean afterHint) {
                    Intrinsics.checkNotNullParameter(first, "first");
                    this.first = first;
                    this.second = second;
                    this.afterHint = afterHint;
                }

                public final boolean getAfterHint() {
                    return this.afterHint;
                }

                @NotNull
                public final PuzzleState.Solving.PieceMove getFirst() {
                    return this.first;
                }

                @Nullable
                public final PuzzleState.Solving.PieceMove getSecond() {
                    return this.second;
                }

                @Override
                public boolean equals(@Nullable final Object obj) {
                    if (this != obj) {
                        if (obj instanceof PuzzleState.Solving.MoveAction.Auto) {
                            final PuzzleState.Solving.MoveAction.Auto that = (PuzzleState.Solving.MoveAction.Auto) obj;
                            // The second move is compared null-safely, so two Autos that both lack
                            // a second move can still be equal.
                            return Intrinsics.areEqual(this.first, that.first)
                                    && Intrinsics.areEqual(this.second, that.second)
                                    && this.afterHint == that.afterHint;
                        }

                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public int hashCode() {
                    PieceMove move = this.first;
                    // The first move is never null after the constructor check. A null second move
                    // adds 0 before the flag adds 1 for true or 0 for false.
                    int result = (move != null ? move.hashCode() : 0);
                    move = this.second;
                    result = 31 * result + (move != null ? move.hashCode() : 0);
                    return 31 * result + (this.afterHint ? 1 : 0);
                }

                @NotNull
                public java.lang.String toString() {
                    return "Auto(first=" + this.first + ", second=" + this.second + ", afterHint=" + this.afterHint + ")";
                }
            }
        }

        /**
         * One move of a piece: an index plus the Position it leaves and the Position it reaches.
         * Each Position names its own Zone, so a move can pass between deck and board.
         */
        public static final class PieceMove {
            private final int index;
            @NotNull
            private final Position from;
            @NotNull
            private final Position to;

            public PieceMove(int index,
                             @NotNull final Position from,
                             @NotNull final Position to) {
                Intrinsics.checkNotNullParameter(from, "from");
                Intrinsics.checkNotNullParameter(to, "to");
                this.index = index;
                this.from = from;
                this.to = to;
            }

            public final int getIndex() {
                return this.index;
            }

            @NotNull
            public final Position getFrom() {
                return this.from;
            }

            @NotNull
            public final Position getTo() {
                return this.to;
            }

            @Override
            public boolean equals(@Nullable final Object obj) {
                if (this != obj) {
                    if (obj instanceof PuzzleState.Solving.PieceMove) {
                        final PuzzleState.Solving.PieceMove that = (PuzzleState.Solving.PieceMove) obj;
                        // All three fields must match, so the same index moving between different
                        // positions is a different move.
                        return this.index == that.index && Intrinsics.areEqual(this.from, that.from) && Intrinsics.areEqual(this.to, that.to);
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Folded as (index * 31 + from) * 31 + to. For example, index 1 gives 961 + 31 *
                // from.hashCode() + to.hashCode().
                int result = this.index;
                result = 31 * result + this.from.hashCode();
                result = 31 * result + this.to.hashCode();
                return result;
            }

            @NotNull
            @Override
            public java.lang.String toString() {
                return "PieceMove(index=" + this.index + ", from=" + this.from + ", to=" + this.to + ")";
            }
        }

        /**
         * Pairs a Zone with an int index. Equality needs both to match, so index 0 on the board
         * differs from index 0 in the deck.
         */
        public static final class Position {
            @NotNull
            private final Zone zone;
            private final int index;

            public Position(@NotNull final Zone zone,
                            int index) {
                Intrinsics.checkNotNullParameter(zone, "zone");
                this.zone = zone;
                this.index = index;
            }

            /**
             * Getter for index
             *
             * @return index
             */
            public final int getIndex() {
                return index;
            }

            @NotNull
            public final Zone getZone() {
                return this.zone;
            }

            /**
             * Checks zone first, so a null zone fails here just as it does in the constructor.
             */
            @NotNull
            public final Position copy(@NotNull final Zone zone, int index) {
                Intrinsics.checkNotNullParameter(zone, "zone");
                return new Position(zone, index);
            }

            // Default-argument form of copy: each set bit of mask keeps the field of the given position.
            public static Position copy(Position position, Zone zone, int index, int mask, Object marker) {
                // Bit 1 keeps the zone and bit 2 keeps the index. For example, copy(p, null, 5, 1,
                // null) keeps p's zone and sets the index to 5, while mask 3 returns a position
                // equal to p.
                if ((mask & 1) != 0) {
                    zone = position.zone;
                }

                if ((mask & 2) != 0) {
                    index = position.index;
                }

                // All cases end in the instance copy, which rejects a null zone whose keep bit was
                // clear.
                return position.copy(zone, index);
            }

            @Override
            public boolean equals(@Nullable final Object obj) {
                if (this != obj) {
                    if (obj instanceof PuzzleState.Solving.Position) {
                        final PuzzleState.Solving.Position that = (PuzzleState.Solving.Position) obj;
                        // The enum constants are compared through Intrinsics.areEqual, which for
                        // enums amounts to a same-constant test.
                        return Intrinsics.areEqual(this.zone, that.zone) && this.index == that.index;
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                final Zone currentZone = this.zone;
                int result = currentZone != null ? currentZone.hashCode() : 0;
                result = 31 * result + this.index;
                return result;
            }

            @NotNull
            @Override
            public java.lang.String toString() {
                return "Position(zone=" + this.zone + ", index=" + this.index + ")";
            }
        }

        /**
         * The two areas a Position can refer to. Position and PieceMove use it to tell board
         * locations from deck locations.
         */
        public enum Zone {
            BOARD, DECK;
        }

        /**
         * Deck entry with an int value and a shown flag; both take part in equality and hashing.
         */
        public static final class DeckPiece {
            private final int value;
            private final boolean shown;

            public DeckPiece(int value, boolean shown) {
                this.value = value;
                this.shown = shown;
            }

            public final int getValue() {
                return this.value;
            }

            public final boolean getShown() {
                return this.shown;
            }

            /**
             * Builds a new piece from the arguments alone; the current piece's fields are not
             * read.
             */
            @NotNull
            public final DeckPiece copy(int value, boolean shown) {
                return new DeckPiece(value, shown);
            }

            // Default-argument form of copy: each set bit of mask keeps the field of the given piece.
            public static DeckPiece copy(DeckPiece piece, int value, boolean shown, int mask, Object marker) {
                // Bit 1 keeps the value and bit 2 keeps the flag. For example, copy(piece, 0,
                // true, 1, null) keeps the piece's value and sets shown to true.
                if ((mask & 1) != 0) {
                    value = piece.value;
                }

                if ((mask & 2) != 0) {
                    shown = piece.shown;
                }

                return piece.copy(value, shown);
            }

            @Override
            public boolean equals(@Nullable final Object obj) {
                if (this != obj) {
                    if (obj instanceof DeckPiece) {
                        final DeckPiece that = (DeckPiece) obj;
                        return this.value == that.value && this.shown == that.shown;
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // For example, value 4 with shown true hashes to 4 * 31 + 1 = 125, and with shown
                // false to 124.
                return this.value * 31 + (this.shown ? 1 : 0);
            }

            @NotNull
            @Override
            public java.lang.String toString() {
                return "DeckPiece(value=" + this.value + ", shown=" + this.shown + ")";
            }
        }
    }

    /**
     * Final state with a success flag, a required image URL and an optional chrono value.
     */
    public static final class Result extends PuzzleState {
        private final boolean success;
        @NotNull
        private final String imageUrl;
        @Nullable
        private final ChronoValue chronoValue;

        public Result(boolean success,
                      @NotNull final String imageUrl,
                      @Nullable final ChronoValue chronoValue) {
            // Only imageUrl is checked; chronoValue may be null here.
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            this.success = success;
            this.imageUrl = imageUrl;
            this.chronoValue = chronoValue;
        }

        public final boolean getSuccess() {
            return this.success;
        }

        @NotNull
        public final String getImageUrl() {
            return this.imageUrl;
        }

        @Nullable
        public final ChronoValue getChronoValue() {
            return this.chronoValue;
        }

        @Override
        public boolean equals(@Nullable final Object obj) {
            if (this != obj) {
                if (obj instanceof PuzzleState.Result) {
                    final PuzzleState.Result that = (PuzzleState.Result) obj;
                    return this.success == that.success && Intrinsics.areEqual(this.imageUrl, that.imageUrl) && Intrinsics.areEqual(this.chronoValue, that.chronoValue);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Starts at 1 for success and 0 for failure, then folds in the URL and chrono hashes
            // with the factor 31, with a null chrono adding 0.
            int result = this.success ? 1 : 0;
            result = 31 * result + this.imageUrl.hashCode();
            ChronoValue chrono = this.chronoValue;
            result = 31 * result + (chrono != null ? chrono.hashCode() : 0);
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "Result(success=" + this.success + ", imageUrl=" + this.imageUrl + ", chronoValue=" + this.chronoValue + ")";
        }
    }

    /**
     * The private constructor, together with sealed, limits direct subclasses to the nested
     * StartWarning, Phase, Solving and Result classes.
     */
    private PuzzleState() {
    }
}
