/*
 * Declares the slice operations for a sliced file task, keyed by fileTaskId: inserting
 * CloudSliceFile rows, querying them, counting by status or by slice-number range, updating
 * status, size or error, and deleting a task's slices.
 */
package app.cloud.dao;

import java.util.ArrayList;
import java.util.List;

public interface SliceDao {
    int countSlicesByStatus(int status, int total, long fileTaskId);

    int countSlicesInRange(int status, long fileTaskId, int firstSliceNumber, int range);

    int deleteSlices(long fileTaskId);

    int getSliceCount();

    int getSliceTotal();

    void insertSlices(List<CloudSliceFile> cloudSliceFiles);

    ArrayList querySlices(long fileTaskId);

    int updateSliceError(int errorCode, int sliceNumber, int id, long fileTaskId, String msg);

    int updateSliceSize(int id, long fileTaskId);

    int updateSliceStatus(int newStatus, int status, long fileTaskId);
}
