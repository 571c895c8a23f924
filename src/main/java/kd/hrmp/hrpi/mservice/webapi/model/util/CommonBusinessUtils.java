/*
 * Walks a raw list of request wrappers and, for each DataDiv, fills the basic info's numeric blood
 * type from its text blood type when only the text is given. An unknown text is recorded on the
 * wrapper's validation context as an error message plus a failed flag, and no exception is thrown.
 */
package kd.hrmp.hrpi.mservice.webapi.model.util;

import java.util.List;

import kd.bos.orm.util.StringUtils;
import kd.hrmp.hrpi.common.enums.BloodTypeWithIdEnum;
import kd.hrmp.hrpi.mservice.webapi.model.request.BaseModel;
import kd.hrmp.hrpi.mservice.webapi.model.request.PersonBasicInfoModel;
import kd.hrmp.hrpi.mservice.webapi.model.request.PersonModel;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.PersonBasicInfo;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

public class CommonBusinessUtils {

    /**
     * The list is raw, and elements that are not DataDiv are skipped. Any model that is not a
     * PersonModel is cast to PersonBasicInfoModel, so another BaseModel subtype throws
     * ClassCastException.
     */
    public static void transBloodType(List list) {
        list.forEach(div -> {
            if(div instanceof DataDiv){
                BaseModel model = ((DataDiv) div).getT();
                ValidateContext context = ((DataDiv) div).getContext();
                PersonBasicInfo basicInfo;
                if(model instanceof PersonModel){
                    basicInfo = ((PersonModel) model).getPernontsprop();
                }else{
                    basicInfo = ((PersonBasicInfoModel) model).getPernontsprop();
                }
                // Converts only when the text is present and no nbloodtype number was supplied, so
                // an explicit number takes precedence over the text.
                if(!StringUtils.isEmpty(basicInfo.getBloodtype()) && StringUtils.isEmpty(basicInfo.getNbloodtypeNumber())){
                    Long id = BloodTypeWithIdEnum.getId(basicInfo.getBloodtype());
                    // A null from the enum lookup counts as an unrecognized value. The loop keeps
                    // going, so every bad row gets its own message.
                    if(id == null){
                        context.getSaveBaseModel().getTransferErrorMsg().add("bloodType input wrong value ;");
                        context.setSuccess(false);
                    }else{
                        basicInfo.setNbloodtype(id);
                    }
                }
            }
        });
    }
}
