/*
 * Maps TableFavorite objects to and from rows of favouritetable. An insertion adapter binds all
 * sixteen fields in column order, and a deletion adapter binds only the id. The read path rebuilds
 * each object from a cursor by column name. The two list fields pass through TypeConverters in
 * both directions, so text stored by insert is turned back into lists by getAllEntities. insert
 * and delete open an explicit transaction on the shared database around their single statement,
 * while getAllEntities runs as a plain read with no transaction.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for favouritetable. All three operations suspend and run their database work
 * through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Operations_Impl implements Operations {
  // Shared database handle. The write methods begin and end transactions on it, and the read
  // method queries it directly.
  private final RoomDatabase __db;

  // Binds one TableFavorite per insert call into the INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<TableFavorite> __insertionAdapterOfTableFavorite;

  // Matches rows by id alone, so every other field of the entity passed to delete is ignored.
  private final EntityDeletionOrUpdateAdapter<TableFavorite> __deletionAdapterOfTableFavorite;

  // Turns each ArrayList field into a single text column and back. One instance serves both the
  // insert binding and the cursor read.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Builds both adapters once per DAO instance, each tied to the database passed in.
  public Operations_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableFavorite = new EntityInsertionAdapter<TableFavorite>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose key already exists, as the DAO's REPLACE strategy
        // says. The column order here fixes the bind indexes
        // 1 to 16 below.
        return "INSERT OR REPLACE INTO `favouritetable` (`id`,`type`,`thumbPath`,`imgPAth`,`likes`,`downloads`,`layout_name`,`zip`,`imagesFourDList`,`masksFourDList`,`assets`,`fourDEffect`,`speedFourD`,`instensityFourD`,`XRotationFourD`,`YRotationFourD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TableFavorite entity) {
        // A null field binds as SQL NULL rather than text. Each nullable String field below
        // follows the same check at its own index.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // type is a primitive int, so it binds directly with no null check. The read side likewise
        // uses getInt without one.
        statement.bindLong(2, entity.getType());
        if (entity.getThumbPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbPath());
        }
        if (entity.getImgPAth() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImgPAth());
        }
        if (entity.getLikes() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLikes());
        }
        if (entity.getDownloads() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDownloads());
        }
        if (entity.getLayout_name() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLayout_name());
        }
        if (entity.getZip() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getZip());
        }
        // The list is serialised by TypeConverters first, and the null check applies to the
        // converter's output rather than to the list itself.
        final String _tmp = __typeConverters.fromArrayList(entity.getImagesFourDList());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = __typeConverters.fromArrayList(entity.getMasksFourDList());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (entity.getAssets() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAssets());
        }
        if (entity.getFourDEffect() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFourDEffect());
        }
        if (entity.getSpeedFourD() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSpeedFourD());
        }
        if (entity.getInstensityFourD() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getInstensityFourD());
        }
        if (entity.getXRotationFourD() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getXRotationFourD());
        }
        if (entity.getYRotationFourD() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getYRotationFourD());
        }
      }
    };
    this.__deletionAdapterOfTableFavorite = new EntityDeletionOrUpdateAdapter<TableFavorite>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and since id = NULL is never true in SQL, such a call deletes no
        // row.
        return "DELETE FROM `favouritetable` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TableFavorite entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final TableFavorite entity, final Continuation<? super Unit> continuation) {
    // The flag marks this as a write. The explicit begin and end below wrap the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
        // endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTableFavorite.insert(entity);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller resumes with, since insert returns
          // nothing useful.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final TableFavorite entity, final Continuation<? super Unit> continuation) {
    // Same transactional pattern as insert, so a failing delete leaves the table unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE for this entity's id. An id with no matching row simply affects zero
          // rows.
          __deletionAdapterOfTableFavorite.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEntities(final Continuation<? super List<TableFavorite>> continuation) {
    // No WHERE or ORDER BY clause, so every row is returned in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM favouritetable";
    // Zero bind arguments. The pooled query object is returned to Room by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TableFavorite>>() {
      @Override
      public List<TableFavorite> call() throws Exception {
        // The cursor is closed in the finally block whether mapping succeeds or throws partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop. A missing column throws
          // rather than letting a field read from the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
          final int _cursorIndexOfImgPAth = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPAth");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
          final int _cursorIndexOfLayoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_name");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImagesFourDList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesFourDList");
          final int _cursorIndexOfMasksFourDList = CursorUtil.getColumnIndexOrThrow(_cursor, "masksFourDList");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfFourDEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "fourDEffect");
          final int _cursorIndexOfSpeedFourD = CursorUtil.getColumnIndexOrThrow(_cursor, "speedFourD");
          final int _cursorIndexOfInstensityFourD = CursorUtil.getColumnIndexOrThrow(_cursor, "instensityFourD");
          final int _cursorIndexOfXRotationFourD = CursorUtil.getColumnIndexOrThrow(_cursor, "XRotationFourD");
          final int _cursorIndexOfYRotationFourD = CursorUtil.getColumnIndexOrThrow(_cursor, "YRotationFourD");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<TableFavorite> _result = new ArrayList<TableFavorite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TableFavorite _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            // Read without a null check, matching the unconditional bindLong used on insert.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpThumbPath;
            if (_cursor.isNull(_cursorIndexOfThumbPath)) {
              _tmpThumbPath = null;
            } else {
              _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            }
            final String _tmpImgPAth;
            if (_cursor.isNull(_cursorIndexOfImgPAth)) {
              _tmpImgPAth = null;
            } else {
              _tmpImgPAth = _cursor.getString(_cursorIndexOfImgPAth);
            }
            final String _tmpLikes;
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null;
            } else {
              _tmpLikes = _cursor.getString(_cursorIndexOfLikes);
            }
            final String _tmpDownloads;
            if (_cursor.isNull(_cursorIndexOfDownloads)) {
              _tmpDownloads = null;
            } else {
              _tmpDownloads = _cursor.getString(_cursorIndexOfDownloads);
            }
            final String _tmpLayout_name;
            if (_cursor.isNull(_cursorIndexOfLayoutName)) {
              _tmpLayout_name = null;
            } else {
              _tmpLayout_name = _cursor.getString(_cursorIndexOfLayoutName);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final ArrayList<String> _tmpImagesFourDList;
            final String _tmp;
            // The stored text is read as a nullable string first, then rebuilt into a list below.
            if (_cursor.isNull(_cursorIndexOfImagesFourDList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesFourDList);
            }
            // fromString receives null when the column is NULL, and whatever it returns becomes
            // the entity's list.
            _tmpImagesFourDList = __typeConverters.fromString(_tmp);
            final ArrayList<String> _tmpMasksFourDList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMasksFourDList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMasksFourDList);
            }
            _tmpMasksFourDList = __typeConverters.fromString(_tmp_1);
            final String _tmpAssets;
            if (_cursor.isNull(_cursorIndexOfAssets)) {
              _tmpAssets = null;
            } else {
              _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
            }
            final String _tmpFourDEffect;
            if (_cursor.isNull(_cursorIndexOfFourDEffect)) {
              _tmpFourDEffect = null;
            } else {
              _tmpFourDEffect = _cursor.getString(_cursorIndexOfFourDEffect);
            }
            final String _tmpSpeedFourD;
            if (_cursor.isNull(_cursorIndexOfSpeedFourD)) {
              _tmpSpeedFourD = null;
            } else {
              _tmpSpeedFourD = _cursor.getString(_cursorIndexOfSpeedFourD);
            }
            final String _tmpInstensityFourD;
            if (_cursor.isNull(_cursorIndexOfInstensityFourD)) {
              _tmpInstensityFourD = null;
            } else {
              _tmpInstensityFourD = _cursor.getString(_cursorIndexOfInstensityFourD);
            }
            final String _tmpXRotationFourD;
            if (_cursor.isNull(_cursorIndexOfXRotationFourD)) {
              _tmpXRotationFourD = null;
            } else {
              _tmpXRotationFourD = _cursor.getString(_cursorIndexOfXRotationFourD);
            }
            final String _tmpYRotationFourD;
            if (_cursor.isNull(_cursorIndexOfYRotationFourD)) {
              _tmpYRotationFourD = null;
            } else {
              _tmpYRotationFourD = _cursor.getString(_cursorIndexOfYRotationFourD);
            }
            // Constructor arguments follow the same order as the INSERT columns, from id first to
            // YRotationFourD last.
            _item = new TableFavorite(_tmpId,_tmpType,_tmpThumbPath,_tmpImgPAth,_tmpLikes,_tmpDownloads,_tmpLayout_name,_tmpZip,_tmpImagesFourDList,_tmpMasksFourDList,_tmpAssets,_tmpFourDEffect,_tmpSpeedFourD,_tmpInstensityFourD,_tmpXRotationFourD,_tmpYRotationFourD);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs even when a column lookup or conversion throws, so no cursor is left
          // open.
          _cursor.close();
          // Hands the query back to Room's pool. _statement must not be used after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns no converter classes, so the database builder need not be given any. The
  // TypeConverters instance is created in this class instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
