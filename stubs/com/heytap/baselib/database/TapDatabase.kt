// Stand-in for the heytap baselib database (TapDatabase): maps @TableEntity classes onto SQLite tables.
package com.heytap.baselib.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.schema.TableEntity
import schema.TableColumn
import track.query.DatabaseQuery
import java.lang.reflect.Field

interface ITapDatabase {
    enum class InsertType { TYPE_INSERT_IGNORE_ON_CONFLICT, TYPE_INSERT_REPLACE_ON_CONFLICT }
}

class DbConfig(val dbName: String, val dbVersion: Int, val entityClasses: Array<Class<*>>,
    val downgradeHandler: callback.DowngradeHandler? = null)

class TapDatabase(context: Context, private val config: DbConfig) : ITapDatabase {

    val openHelper: SQLiteOpenHelper = object : SQLiteOpenHelper(context, config.dbName, null, config.dbVersion) {
        override fun onCreate(db: SQLiteDatabase) = config.entityClasses.forEach { createTable(db, it) }

        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            config.downgradeHandler?.onDowngrade(oldVersion, newVersion) ?: super.onDowngrade(db, oldVersion, newVersion)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            for (clazz in config.entityClasses) {
                if (entity(clazz).addedVersion > oldVersion) {
                    createTable(db, clazz)
                    continue
                }
                for (field in columns(clazz)) {
                    val column = field.getAnnotation(TableColumn::class.java)!!
                    if (column.addedVersion > oldVersion) {
                        db.execSQL("ALTER TABLE ${entity(clazz).tableName} ADD COLUMN ${columnDef(field)}")
                    }
                }
            }
        }
    }

    fun insert(list: List<Any>, type: ITapDatabase.InsertType): Array<Long>? {
        if (list.isEmpty()) return null
        val conflict = if (type == ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
            SQLiteDatabase.CONFLICT_IGNORE else SQLiteDatabase.CONFLICT_REPLACE
        val db = openHelper.writableDatabase
        val ids = ArrayList<Long>()
        db.beginTransaction()
        try {
            for (item in list) {
                val values = ContentValues()
                for (field in columns(item.javaClass)) {
                    when (val value = field.get(item)) {
                        null -> values.putNull(columnName(field))
                        is Boolean -> values.put(columnName(field), if (value) 1 else 0)
                        is Double, is Float -> values.put(columnName(field), (value as Number).toDouble())
                        is Number -> values.put(columnName(field), value.toLong())
                        else -> values.put(columnName(field), value.toString())
                    }
                }
                ids.add(db.insertWithOnConflict(entity(item.javaClass).tableName, null, values, conflict))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return ids.toTypedArray()
    }

    fun <T> query(query: DatabaseQuery, clazz: Class<out T>): List<T>? {
        openHelper.readableDatabase.query(entity(clazz).tableName, null, query.selection, null,
            null, null, query.sortOrder, query.limit).use { cursor ->
            if (cursor.count == 0) return null
            val result = ArrayList<T>()
            while (cursor.moveToNext()) {
                result.add(read(cursor, clazz))
            }
            return result
        }
    }

    fun count(clazz: Class<*>, where: String?): Int =
        openHelper.readableDatabase.query(entity(clazz).tableName, arrayOf("count(*)"), where, null, null, null, null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    fun delete(clazz: Class<*>, where: String?): Int =
        openHelper.writableDatabase.delete(entity(clazz).tableName, where, null)

    fun update(values: ContentValues, where: String?, clazz: Class<*>): Int =
        openHelper.writableDatabase.update(entity(clazz).tableName, values, where, null)

    private fun <T> read(cursor: Cursor, clazz: Class<out T>): T {
        val item = clazz.getDeclaredConstructor().newInstance()
        for (field in columns(clazz) + listOfNotNull(idField(clazz))) {
            val index = cursor.getColumnIndex(if (field.name == "_id") "_id" else columnName(field))
            if (index < 0 || cursor.isNull(index)) continue
            field.set(item, when (field.type) {
                java.lang.Long.TYPE, java.lang.Long::class.java -> cursor.getLong(index)
                Integer.TYPE, Integer::class.java -> cursor.getInt(index)
                java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> cursor.getInt(index) != 0
                java.lang.Double.TYPE, java.lang.Double::class.java -> cursor.getDouble(index)
                java.lang.Float.TYPE, java.lang.Float::class.java -> cursor.getFloat(index)
                else -> cursor.getString(index)
            })
        }
        return item
    }

    private fun createTable(db: SQLiteDatabase, clazz: Class<*>) {
        val entity = entity(clazz)
        val defs = listOf("_id INTEGER PRIMARY KEY AUTOINCREMENT") + columns(clazz).map { columnDef(it) }
        db.execSQL("CREATE TABLE IF NOT EXISTS ${entity.tableName} (${defs.joinToString(", ")})")
        for (index in entity.indices) {
            val name = "index_${entity.tableName}_${index.value.joinToString("_")}"
            db.execSQL("CREATE INDEX IF NOT EXISTS $name ON ${entity.tableName} (${index.value.joinToString(", ")})")
        }
    }

    private fun entity(clazz: Class<*>): TableEntity = clazz.getAnnotation(TableEntity::class.java)
        ?: throw IllegalArgumentException("${clazz.name} is no table entity")

    private fun columns(clazz: Class<*>): List<Field> = clazz.declaredFields
        .filter { it.isAnnotationPresent(TableColumn::class.java) }
        .onEach { it.isAccessible = true }

    private fun idField(clazz: Class<*>): Field? =
        runCatching { clazz.getDeclaredField("_id").apply { isAccessible = true } }.getOrNull()

    private fun columnName(field: Field): String =
        field.getAnnotation(TableColumn::class.java)!!.dbColumnName.ifEmpty { field.name }

    private fun columnDef(field: Field): String {
        val type = when (field.type) {
            String::class.java -> "TEXT"
            java.lang.Double.TYPE, java.lang.Float.TYPE -> "REAL"
            else -> "INTEGER"
        }
        val default = field.getAnnotation(TableColumn::class.java)!!.defaultValue
        return "${columnName(field)} $type" + if (default.isEmpty()) "" else " DEFAULT $default"
    }
}
